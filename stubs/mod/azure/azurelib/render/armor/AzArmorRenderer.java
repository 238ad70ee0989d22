// Stand-in for AzureLib's AzArmorRenderer (draws nothing here).
package mod.azure.azurelib.render.armor;

public class AzArmorRenderer {
    public AzArmorRenderer(AzArmorRendererConfig config) {}
}
