// Stand-in: Minecraft 1.20.1.
package com.mojang.datafixers.types;

public interface Type<A> {}
