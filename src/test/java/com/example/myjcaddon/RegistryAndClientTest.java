/*
 * Checks the mod's wiring rather than its gameplay. First, the RegistrySupplier fields of eight
 * registry classes must resolve, and the client registration events must hand out renderers, a
 * layer, particle sprite sets and the key mapping. Second, the WonderOfU config must reload by
 * command, keep its settings on a broken file, and give the next domain its new radius. Third, the
 * Frost Traveler's mist gauge must follow the server value for the local player. The reload test
 * writes config/wonderofu.json and deletes it again in a finally block.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;

import com.example.myjcaddon.client.CalamityProjectileRenderer;
import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.register.MoveTypeRegistry;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;

import org.junit.jupiter.api.Test;

import dev.architectury.registry.registries.RegistrySupplier;
import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

class RegistryAndClientTest {

    /**
     * Collects registry entries by reflection. getFields yields only public fields, and get(null)
     * reads them as statics, so a supplier is checked only if it is a public static field.
     */
    private static List<RegistrySupplier<?>> entries(Class<?> registry) throws IllegalAccessException {
        List<RegistrySupplier<?>> out = new java.util.ArrayList<>();
        for (Field f : registry.getFields()) {
            if (RegistrySupplier.class.isAssignableFrom(f.getType())) out.add((RegistrySupplier<?>) f.get(null));
        }
        return out;
    }

    @Test
    void loadRegistersEveryRegistryAndTheClientEventsRegisterEveryRenderer() throws Exception {
        // Boots the shared server once; the suppliers are resolved only after that, and each must
        // give a non-null value, reported under its registry's simple name.
        TestGame.server();
        for (Class<?> c : List.of(ModItems.class, ModBlocks.class, EntityTypeRegistry.class, StandTypeRegistry.class,
                MoveTypeRegistry.class, ModEffects.class, ModParticleTypes.class, ModSoundRegistry.class)) {
            for (RegistrySupplier<?> s : entries(c)) assertNotNull(s.get(), c.getSimpleName());
        }

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        var renderers = new EntityRenderersEvent.RegisterRenderers();
        var layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        var particles = new RegisterParticleProvidersEvent();
        var keys = new RegisterKeyMappingsEvent();
        // Posts fresh, empty registration events on the mod event bus; the mod's client listeners
        // fill them, and the maps and lists are read back below.
        List.of(renderers, layers, particles, keys).forEach(modBus::post);

        var ctx = new EntityRendererProvider.Context(new EntityRenderDispatcher());
        for (RegistrySupplier<?> type : entries(EntityTypeRegistry.class)) {
            if (type == EntityTypeRegistry.EXAMPLE_STAND) continue; // the example stand has no renderer
            EntityRendererProvider<?> provider = renderers.getRenderers().get(type.get());
            assertNotNull(provider, type.getId().toString());
            // Each provider must build a renderer from a bare dispatcher context, and that
            // renderer must return non-null when called with a null entity.
            assertNotNull(provider.m_174009_(ctx).m_5478_(null));
        }
        assertNotNull(layers.getLayerDefinitions().get(CalamityProjectileRenderer.LAYER).get());
        for (RegistrySupplier<?> type : entries(ModParticleTypes.class)) {
            assertTrue(particles.getSpriteSets().containsKey(type.get()), type.getId().toString());
        }
        // Exactly one key mapping is registered, and it is the detach key.
        assertEquals(List.of(WonderOfUClient.DETACH_KEY), keys.getKeyMappings());
        assertNotNull(AzArmorRendererRegistry.getOrNull(ModItems.RAINBOW_CATCHER_MASK.get()));
        assertNotNull(AzItemRendererRegistry.getOrNull(ModItems.FROST_TRAVELER_SPRAY.get()));
    }

    @Test
    void reloadRereadsTheConfigKeepsItOnAnUnreadableFileAndTheNextDomainUsesTheNewRadius() throws Exception {
        ServerPlayer caster = TestGame.player("VoidCaster");
        ServerPlayer near = TestGame.player("VoidNear");
        ServerPlayer far = TestGame.player("VoidFar");
        caster.m_6021_(500, 64, 500);
        near.m_6021_(502, 64, 500);
        far.m_6021_(505, 64, 500);

        WonderOfUConfig changed = new WonderOfUConfig();
        // Radius 3 with a 20-tick cast. The near player stands 2 blocks from the caster and the
        // far one 5, one on each side of the new radius.
        changed.universeVoidRadius = 3.0;
        changed.universeVoidCastTicks = 20;
        new java.io.File("config").mkdirs();
        try (FileWriter w = new FileWriter("config/wonderofu.json")) {
            new com.google.gson.Gson().toJson(changed, w);
        }
        try {
            assertEquals(1, TestGame.command(null, "wonderofu reload"));
            try (FileWriter w = new FileWriter("config/wonderofu.json")) {
                // A lone brace cannot be parsed, so the second reload returns 0 and the radius of
                // 3 from the first reload stays in use.
                w.write("{");
            }
            assertEquals(0, TestGame.command(null, "wonderofu reload"), "an unreadable file reloads nothing");
            assertEquals(3.0, WonderOfUConfig.get().universeVoidRadius, "the settings in use stay");

            JComponentPlatformUtils.getStandComponent(caster).setType(JStandTypeRegistry.SHADOW_THE_WORLD.get());
            caster.m_20260_(true);
            JCraft.input(caster, MoveInputType.ULTIMATE);
            // The 30 ticks outlast the 20-tick cast, so the domain has formed with radius 3 by the
            // time the effect is checked.
            TestGame.tick(30);

            assertTrue(near.m_21023_(ModEffects.BRAIN_MELT.get()));
            assertFalse(far.m_21023_(ModEffects.BRAIN_MELT.get()));
            JCraft.input(caster, MoveInputType.ULTIMATE); // ends the domain
        } finally {
            // Runs even if an assert failed: it removes the test's file and reloads once more.
            new java.io.File("config/wonderofu.json").delete();
            WonderOfUConfig.reload();
        }
    }

    @Test
    void theMistGaugeFollowsTheServerValueOfTheLocalPlayer() {
        ServerPlayer steve = TestGame.player("Steve");
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(steve);
        // Any stand Steve already has out is put away first, so the summon below brings the Frost
        // Traveler.
        if (comp.getStand() != null) comp.getStand().desummon();
        comp.setType(StandTypeRegistry.FROST_TRAVELER.get());
        JCraft.summon(steve);
        try {
            MeatMistTracker.setMist(steve, 250f);
            TestGame.tick(2);
            var drawn = Minecraft.m_91087_().lastFrame.drawn;
            // The bar width follows the mist: 250 draws it 10 pixels wide and 1000 draws it 42
            // wide, and 10 is a quarter of 42 rounded down.
            assertTrue(drawn.contains("jcraft:textures/gui/full_gauge.png 10x5"), drawn::toString);

            MeatMistTracker.setMist(steve, 1000f);
            TestGame.tick(2);
            assertTrue(Minecraft.m_91087_().lastFrame.drawn.contains("jcraft:textures/gui/full_gauge.png 42x5"));
        } finally {
            // The stand is put away and the type cleared even on failure; two ticks later no gauge
            // of any kind may be drawn.
            comp.getStand().desummon();
            comp.setType(null);
        }
        TestGame.tick(2);
        assertFalse(Minecraft.m_91087_().lastFrame.drawn.stream().anyMatch(s -> s.contains("gauge")));
    }
}
