/*
 * JUnit tests for the guide progression system and the prank video. Guide tests drive levels, xp
 * and credits through the guide command and read the resulting PlayerProgress directly, including
 * daily online and kill tasks and the JSON config and data files in config. Video tests run jcpunk
 * on a player and check the client screen, the drawn frame list, the player's frozen motion and
 * the reward given at the end. Tests that write files remove or restore them so later tests see
 * the defaults.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.example.myjcaddon.client.VideoScreen;
import com.example.myjcaddon.common.guide.GuideManager;
import com.example.myjcaddon.common.register.ModItems;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.arna.jcraft.common.item.StandDiscItem;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;

class GuideTest {
    /**
     * True when any main-inventory stack passes the predicate.
     */
    private static boolean holds(ServerPlayer p, java.util.function.Predicate<ItemStack> test) {
        return p.m_150109_().f_35974_.stream().anyMatch(test);
    }

    /**
     * Sums the stack counts of the reward item in the main inventory, so a reward shows as an
     * increase of one.
     */
    private static int stars(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42686_)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void xpLevelsUpAndHandsOutEachLevelRewardOnce() {
        ServerPlayer p = TestGame.fresh("Leveller");
        // The command returns 1 on success; 27000 xp from a fresh start reaches level 50.
        assertEquals(1, TestGame.command(null, "guide xp Leveller 27000"));
        GuideManager.PlayerProgress data = GuideManager.guideData(p).orElseThrow();
        assertEquals(50, data.level);
        // 49 level-up messages, one per level gained from 1 to 50.
        assertEquals(49, p.messages.stream().filter(m -> m.getString().contains("升级")).count());
        assertTrue(holds(p, s -> s.m_150930_(ModItems.FROST_TRAVELER_SPRAY.get())));
        assertTrue(holds(p, s -> s.m_41720_() instanceof StandDiscItem
                && StandDiscItem.getStandType(s).getId().m_135815_().equals("wonder_of_u")));

        // The level stops at 60, the extra xp becomes one credit and xp resets to 0.
        TestGame.command(null, "guide xp Leveller 100000");
        assertEquals(60, data.level);
        assertEquals(1, data.credits);
        assertEquals(0, data.xp);
        // After dropping back to 29 and climbing again, credits stay at 1 and only the 2 stacks
        // already given remain, so no level reward is handed out twice.
        TestGame.command(null, "guide level Leveller 29");
        TestGame.command(null, "guide xp Leveller 100000");
        assertEquals(1, data.credits);
        assertEquals(2, p.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count());
    }

    @Test
    void onlineSecondsGiveXpAndTheDailyOnlineTaskOnceADay() throws Exception {
        ServerPlayer p = TestGame.player("Onliner");
        // A 2-second daily online goal makes the task finish within the second 20-tick step below.
        Files.writeString(Path.of("config/wonderofu_guide.json"), "{\"dailyOnlineGoalSec\": 2, \"levelXpBase\": 1000}");
        try {
            assertEquals(1, TestGame.command(null, "guide reload"));
            GuideManager.PlayerProgress data = GuideManager.guideData(p).orElseThrow();
            TestGame.tick(20);
            assertEquals(2, data.xp);
            assertFalse(data.dailyOnlineDone);
            TestGame.tick(20);
            // The jump from 2 to 303 xp in this step comes with the daily online task being
            // completed.
            assertEquals(303, data.xp);
            assertTrue(data.dailyOnlineDone);
            TestGame.tick(20);
            assertEquals(304, data.xp);
            // The completion message is sent only once even though ticking continues.
            assertEquals(1, p.messages.stream().filter(m -> m.getString().contains("每日任务完成")).count());

            // Stepping the day index back makes the next tick treat it as a new day, clearing both
            // daily flags and restarting the online count at 1 tick.
            data.lastDayIndex--;
            data.dailyKillDone = true;
            TestGame.tick(1);
            assertFalse(data.dailyOnlineDone);
            assertFalse(data.dailyKillDone);
            assertEquals(1, data.onlineTicks);
        } finally {
            Files.delete(Path.of("config/wonderofu_guide.json"));
            TestGame.command(null, "guide reload");
        }
    }

    @Test
    void killingAPlayerGivesXpAndCompletesTheDailyKillTask() {
        ServerPlayer hunter = TestGame.fresh("Hunter");
        ServerPlayer prey = TestGame.fresh("Prey");
        TestGame.command(null, "guide level Hunter 30");
        // 15 xp for the kill plus 150 for the daily kill task.
        prey.m_6469_(prey.m_269291_().m_269075_(hunter), 100f);
        GuideManager.PlayerProgress data = GuideManager.guideData(hunter).orElseThrow();
        assertEquals(15 + 150, data.xp, "xp per player kill + the daily kill reward");
        assertTrue(data.dailyKillDone);
        assertTrue(hunter.messages.stream().anyMatch(m -> m.getString().contains("每日任务完成")));
        prey.respawn();
    }

    @Test
    void valuesOutOfRangeAreCommandErrorsAndChangeNothing() {
        ServerPlayer p = TestGame.player("Ranger");
        TestGame.command(null, "guide level Ranger 7");
        assertEquals(1, TestGame.command(null, "guide credits Ranger 3"));
        // Level 0 and negative credits return 0 and leave the earlier 7 and 3 untouched.
        assertEquals(0, TestGame.command(null, "guide level Ranger 0"));
        assertEquals(0, TestGame.command(null, "guide credits Ranger -1"));
        GuideManager.PlayerProgress data = GuideManager.guideData(p).orElseThrow();
        assertEquals(7, data.level);
        assertEquals(3, data.credits);
    }

    @Test
    void thePrankVideoOpensFreezesThePlayerAndEndsWithTheReward() {
        ServerPlayer steve = TestGame.player("Steve");
        assertEquals(1, TestGame.command(null, "jcpunk Steve"));
        Minecraft client = Minecraft.m_91087_();
        assertInstanceOf(VideoScreen.class, client.f_91080_);
        // A key press does not close the video screen, which is still open after the next tick.
        client.f_91080_.m_7933_(256, 0, 0);
        steve.m_20334_(1, 0, 1);
        TestGame.tick(1);
        assertInstanceOf(VideoScreen.class, client.f_91080_);
        assertTrue(client.lastFrame.drawn.stream().anyMatch(d -> d.startsWith("视频帧缺失")));
        // The velocity set just before the tick is zeroed, so the player cannot move while the
        // video plays.
        assertEquals(0, steve.m_20184_().m_82553_(), 1e-9);
        TestGame.tick(240);
        assertTrue(holds(steve, s -> s.m_150930_(Items.f_42686_)));
    }

    @Test
    void framesOnDiskAreShownAndSetTheVideoLength() throws Exception {
        ServerPlayer steve = TestGame.player("Steve");
        File dir = new File("config/prank/frames/2");
        dir.mkdirs();
        // 30 blank 16x9 frames, which also set the video to 30 ticks long.
        for (int i = 0; i < 30; i++) ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", new File(dir, i + ".png"));
        TestGame.command(null, "jcpunk Steve 2");
        TestGame.tick(29);
        List<String> drawn = Minecraft.m_91087_().lastFrame.drawn;
        // A 16:9 frame fitted to 480 pixels of height is 480 times 16 over 9, about 853.3, drawn
        // 853 wide.
        assertTrue(drawn.contains("myjcaddon:prank_video_frame 853x480 of 16x9"), "the whole frame, fitted to the 854x480 window: " + drawn);
        int stars = stars(steve);
        // The reward arrives on the 30th tick, right after the last frame.
        TestGame.tick(1);
        assertEquals(stars + 1, stars(steve));
    }

    @Test
    void theGuideDataIsSavedAtStopAndLoadedAgainAtTheNextStart() throws Exception {
        ServerPlayer p = TestGame.fresh("Saver");
        TestGame.command(null, "guide level Saver 29");
        TestGame.command(null, "guide xp Saver 700");
        TestGame.command(null, "guide credits Saver 4");
        Path data = Path.of("config/wonderofu_guide_data.json");
        Files.deleteIfExists(data);
        // Stopping the server writes the data file, which must contain the player's UUID.
        TestGame.server().stop();
        assertTrue(Files.readString(data).contains(p.m_20148_().toString()));

        // Changed after the save, so loading on the new server restores the saved 4 instead of 9.
        TestGame.command(null, "guide credits Saver 9");
        new MinecraftServer();
        assertEquals(4, GuideManager.guideData(p).orElseThrow().credits);
        TestGame.command(null, "guide level Saver 29");
        TestGame.command(null, "guide xp Saver 700");
        // Repeating the same level and xp after the reload leaves one non-empty stack, so the
        // reload kept the record of rewards already given.
        assertEquals(1, p.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count());

        // An unreadable data file is set aside, not overwritten by the next save.
        Files.writeString(data, "{");
        new MinecraftServer();
        TestGame.server().stop();
        assertEquals("{", Files.readString(Path.of(data + ".broken")));
    }
}
