/*
 * Drives the guide handbook from the client through to the server, on one shared player. Using the
 * manual opens ManualScreen, and the screen's Skin #1 button asks the server to spend skin coins.
 * The test then checks the server's chat, the inventory and the stand component, together with the
 * credits mirrored in GuideClientState. The three purchase steps share that player's coin balance,
 * so each one depends on the state the one before left. At the end the stand and skin are cleared
 * and the screen is closed.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.example.myjcaddon.client.GuideClientState;
import com.example.myjcaddon.client.ManualScreen;
import com.example.myjcaddon.common.guide.GuideNetworking;
import com.example.myjcaddon.common.register.ModItems;

import org.junit.jupiter.api.Test;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class ManualScreenTest {

    /**
     * Counts inventory stacks that hold a stand disc, not discs in total; each successful purchase
     * here adds one such stack.
     */
    private static long discs(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() instanceof StandDiscItem).count();
    }

    private static void pressSkin1() {
        // Presses the first button labelled Skin #1 among the open screen's children and throws if
        // there is none. It then waits two ticks so the press reaches the server and the updated
        // numbers come back before the caller asserts.
        Minecraft.m_91087_().f_91080_.m_6702_().stream()
                .filter(w -> w instanceof Button b && b.m_6035_().getString().equals("Skin #1"))
                .map(w -> (Button) w).findFirst().orElseThrow().m_5691_();
        TestGame.tick(2);
    }

    @Test
    void theManualOpensTheHandbookWhichBuysSkinsWithCoins() {
        ServerPlayer steve = TestGame.player("Steve");
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(steve);
        comp.setType(null);
        TestGame.command(null, "guide credits Steve 0");
        TestGame.tick(1);
        // Seeds the client mirror with arbitrary numbers, so the 0 credits read after opening can
        // only have come from the server's answer.
        GuideClientState.set(new GuideNetworking.GuideClientData(9, 9, 9, 9, 0, 1, 0, 1, false, false));

        // Used on the client, the manual opens the handbook, which pulls the server's numbers.
        steve.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LUCK_CALAMITY_MANUAL.get()));
        Minecraft.m_91087_().m_91277_();
        TestGame.tick(2);
        assertInstanceOf(ManualScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(0, GuideClientState.get().credits());

        // No coins: told, nothing changes.
        pressSkin1();
        assertEquals("❌ 皮肤币不足。", steve.messages.get(steve.messages.size() - 1).getString());
        assertEquals(0, discs(steve));

        // One coin and another stand (none): a disc of that skin.
        TestGame.command(null, "guide credits Steve 2");
        pressSkin1();
        ItemStack disc = steve.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() instanceof StandDiscItem).findFirst().orElseThrow();
        assertEquals(1, StandDiscItem.getSkin(disc));
        assertEquals(1, GuideClientState.get().credits());

        // One coin and that stand as the current one: the skin is applied, no disc.
        StandType bought = StandDiscItem.getStandType(disc);
        comp.setType(bought);
        pressSkin1();
        assertEquals(1, comp.getSkin());
        assertEquals(1, discs(steve));
        assertEquals(0, GuideClientState.get().credits());

        comp.setType(null);
        comp.setSkin(0);
        Minecraft.m_91087_().m_91152_(null);
    }
}
