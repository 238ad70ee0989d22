// Stand-in for Minecraft 1.20.1: a GUI screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    /** init(minecraft, width, height): clears the widgets and builds them again. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends GuiEventListener> T m_142416_(T widget) { children.add(widget); return widget; }

    public List<GuiEventListener> m_6702_() { return children; }

    /** rebuildWidgets */
    protected void m_232761_() {
        children.clear();
        m_7856_();
    }

    public void m_86600_() {}

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {}

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled; Minecraft's screen also moves focus with Tab and arrows and
        // passes keys to the focused widget.
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Doesn't focus the clicked child or start dragging, unlike Minecraft's screen.
        for (GuiEventListener child : children) if (child.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }

    public boolean m_6913_() { return true; }
    public boolean m_7043_() { return true; }

    /** onClose */
    public void m_7379_() { f_96541_.m_91152_(null); }

    /** removed */
    public void m_7861_() {}
}
