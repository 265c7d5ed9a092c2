// Stand-in host: Minecraft 1.20.1 (DataFixerUpper), plain, for running the mod here.
package com.mojang.datafixers.types;

public interface Type<A> {}
