/*
 * Per-frame client work on the Forge game bus: at the end of each client tick it checks the detach
 * key and, when the local player's stand is a WonderOfUEntity, runs the remote-control tick. After
 * the GUI renders, it draws the two HUDs on top.
 */
package com.example.myjcaddon.forge.client;

import com.example.myjcaddon.client.FrostTravelerHud;
import com.example.myjcaddon.client.RainbowCatcherHud;
import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import net.arna.jcraft.common.util.JUtils;
import net.minecraft.client.Minecraft;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * bus = FORGE because client ticks and GUI rendering are game-bus events, unlike the registration
 * events in WonderOfUForgeClient.
 */
@Mod.EventBusSubscriber(modid = "myjcaddon", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
class WonderOfUForgeClientTick {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            WonderOfUClient.checkDetachKey();
            // The local player is checked for null before the stand lookup, because no player
            // exists while no world is loaded.
            if (Minecraft.m_91087_().f_91074_ != null && JUtils.getStand(Minecraft.m_91087_().f_91074_) instanceof WonderOfUEntity wou) {
                WonderOfUClient.handleRemoteClientTick(wou);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // The Post event runs after the standard GUI has been drawn, so both HUDs are layered over
        // it.
        FrostTravelerHud.render(event.getGuiGraphics());
        RainbowCatcherHud.render(event.getGuiGraphics());
    }
}
