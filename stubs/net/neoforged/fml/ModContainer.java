// Stand-in for the mod loader's ModContainer.
package net.neoforged.fml;

public class ModContainer {}
