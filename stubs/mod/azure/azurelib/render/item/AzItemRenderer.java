// Stand-in for AzureLib's AzItemRenderer (draws nothing here).
package mod.azure.azurelib.render.item;

public class AzItemRenderer {
    public AzItemRenderer(AzItemRendererConfig config) {}
}
