// Stand-in: Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public Tag m_128365_(String k, Tag v) { values.put(k, v); return v; }
    public void m_128356_(String k, long v) { values.put(k, v); }
    public void m_128405_(String k, int v) { values.put(k, v); }
    public void m_128359_(String k, String v) { values.put(k, v); }
    public void m_128362_(String k, UUID v) { values.put(k, v); }
    /**
     * Only a value stored as a long is read here, so one stored with the int setter reads as 0;
     * the game reads any stored number.
     */
    public long m_128454_(String k) { return values.get(k) instanceof Long l ? l : 0; }
    public int m_128451_(String k) { return values.get(k) instanceof Integer i ? i : 0; }
    public String m_128461_(String k) { return values.get(k) instanceof String s ? s : ""; }
    public UUID m_128342_(String k) { return (UUID) values.get(k); }
    public CompoundTag m_128469_(String k) { return values.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean m_128403_(String k) { return values.get(k) instanceof UUID; }
    public boolean m_128441_(String k) { return values.containsKey(k); }
    // 8 is a string, 10 a compound; any other type is taken as present
    public boolean m_128425_(String k, int type) { Object v = values.get(k); return type == 10 ? v instanceof CompoundTag : type == 8 ? v instanceof String : v != null; }
    public boolean m_128456_() { return values.isEmpty(); }
    public void m_128473_(String k) { values.remove(k); }
}
