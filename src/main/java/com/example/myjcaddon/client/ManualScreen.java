/*
 * Builds the store's stand list once, at construction. m_7856_ then sends one data request per
 * screen instance and lays out the arrow and skin buttons for the selected stand. switchStand
 * moves the selection and calls m_232761_ so the buttons match the new stand. m_88315_ reads
 * GuideClientState on every frame, so values sent by the server appear without rebuilding the
 * screen.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.guide.GuideConfig;
import com.example.myjcaddon.common.guide.GuideNetworking;

import java.util.List;

import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * 《幸运与磨难》玩家手册界面。
 *
 * <p>打开时向服务端请求一次引导数据；显示等级、经验条、皮肤币与每日任务（{@link GuideClientState}），
 * 下方为皮肤商店：左右切换替身，每个皮肤一个按钮，点击发送 {@code BuySkinMessage}。
 */
public class ManualScreen extends Screen {

    /**
     * The experience bar is 182 pixels wide and 5 tall, centred under the level line.
     */
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;
    private static final int SKIN_BUTTON_WIDTH = 60;

    /** 商店里可选的替身（有皮肤数据的）。 */
    private final List<StandType> stands;
    /** 当前显示的替身下标。 */
    private int standIndex = 0;
    /**
     * Set once the request has been sent, so later runs of m_7856_ on the same screen do not send
     * it again.
     */
    private boolean requested = false;

    public ManualScreen() {
        super(Component.m_237115_("gui.myjcaddon.manual.title"));
        // Keeps stands that are not the none type, have data and have at least one skin. When
        // storeIncludeAllStands is false it also requires the id's namespace to equal MOD_ID. The
        // config is read only here, so a change takes effect the next time a screen is opened.
        boolean all = GuideConfig.get().storeIncludeAllStands;
        this.stands = StandTypeUtil.streamAll()
                .filter(t -> !StandTypeUtil.isNone(t) && t.getData() != null)
                .filter(t -> t.getData().getInfo().getSkinCount() > 0)
                .filter(t -> all || WonderOfUAddon.MOD_ID.equals(t.getId().m_135827_()))
                .toList();
    }

    @Override
    protected void m_7856_() {
        // 打开时请求服务端立刻推一次数据
        if (!requested) {
            requested = true;
            new GuideNetworking.RequestGuideMessage().sendToServer();
        }
        // With no stands no buttons are added; this also keeps switchStand from running, since
        // floorMod by a size of 0 would throw.
        if (stands.isEmpty()) return;

        int cx = this.f_96543_ / 2;
        int y = 130;
        // Each arrow is 20 wide: the left one covers cx-110..cx-90 and the right one
        // cx+90..cx+110, symmetric around the centre.
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> switchStand(-1))
                .m_252987_(cx - 110, y, 20, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> switchStand(1))
                .m_252987_(cx + 90, y, 20, 20).m_253136_());

        StandType type = stands.get(standIndex);
        String standId = type.getId().toString();
        int skins = type.getData().getInfo().getSkinCount();
        // Skins go in rows of four, in 64-pixel slots (60 plus a 4 gap), so a row is 256 wide and
        // starts at cx-128.
        int perRow = 4;
        for (int skin = 0; skin < skins; skin++) {
            // Copied into an effectively final local so the click lambda can capture the index.
            int s = skin;
            int bx = cx - (perRow * (SKIN_BUTTON_WIDTH + 4)) / 2 + (skin % perRow) * (SKIN_BUTTON_WIDTH + 4);
            // Worked example: skin 5 is in column 1, row 1, giving bx = cx-128+64 = cx-64 and by =
            // 130+26+24 = 180.
            int by = y + 26 + (skin / perRow) * 24;
            // Each button captures its own stand id and skin index; the screen checks neither
            // credits nor ownership and only sends the purchase message.
            this.m_142416_(Button.m_253074_(Component.m_237110_("gui.myjcaddon.manual.skin", s),
                            b -> new GuideNetworking.BuySkinMessage(standId, s).sendToServer())
                    .m_252987_(bx, by, SKIN_BUTTON_WIDTH, 20).m_253136_());
        }
    }

    private void switchStand(int delta) {
        // floorMod wraps in both directions: with 3 stands, index 0 and delta -1 give 2, and index
        // 2 and delta +1 give 0.
        standIndex = Math.floorMod(standIndex + delta, stands.size());
        this.m_232761_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Drawn from whatever state was last stored, which may be stale until the server answers
        // the request sent in m_7856_.
        GuideNetworking.GuideClientData d = GuideClientState.get();
        int cx = this.f_96543_ / 2;

        graphics.m_280653_(f_96547_, this.f_96539_, cx, 15, 0xFFD700);
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.myjcaddon.manual.level", d.level()), cx, 35, 0xFFFFFF);

        // 经验条
        int bx = cx - BAR_WIDTH / 2;
        // The progress fraction is scaled to pixels and truncated: 0.5 gives 91 of 182. The green
        // fill is drawn only when at least one pixel results.
        int fill = (int) (BAR_WIDTH * GuideClientState.xpProgress());
        graphics.m_280509_(bx, 48, bx + BAR_WIDTH, 48 + BAR_HEIGHT, 0xFF333333);
        if (fill > 0) graphics.m_280509_(bx, 48, bx + fill, 48 + BAR_HEIGHT, 0xFF55FF55);
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.myjcaddon.manual.xp", d.xp(), d.xpNeed()), cx, 57, 0xAAAAAA);

        graphics.m_280653_(f_96547_, Component.m_237110_("gui.myjcaddon.manual.credits", d.credits()), cx, 72, 0xFFAA00);

        // 每日任务
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.myjcaddon.manual.daily_online",
                d.dailyOnlineSec() / 60, d.dailyOnlineGoal() / 60), cx, 90, d.dailyOnlineDone() ? 0x55FF55 : 0xFFFFFF);
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.myjcaddon.manual.daily_kill",
                d.dailyKill(), d.dailyKillGoal()), cx, 102, d.dailyKillDone() ? 0x55FF55 : 0xFFFFFF);

        // 商店
        if (stands.isEmpty()) {
            graphics.m_280653_(f_96547_, Component.m_237115_("gui.myjcaddon.manual.no_stands"), cx, 136, 0xAAAAAA);
        } else {
            // Shows the selected stand's name and the single configured price, which is the same
            // for every skin.
            graphics.m_280653_(f_96547_, Component.m_237110_("gui.myjcaddon.manual.store",
                    stands.get(standIndex).getData().getInfo().getName(), GuideConfig.get().storeSkinCostCredits), cx, 136, 0xFFFFFF);
        }

        // Called last so the buttons are drawn over the text and background.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // 不暂停游戏
        return false;
    }
}
