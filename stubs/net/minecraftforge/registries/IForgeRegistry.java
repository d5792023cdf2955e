// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, Holder<T>> entries = new LinkedHashMap<>();

    public void register(ResourceLocation id, T value) {
        entries.put(id, new Holder<>(value));
    }

    public Set<ResourceLocation> getKeys() {
        // The key view is live and modifiable here, unlike Forge, whose set is unmodifiable.
        return entries.keySet();
    }

    public T getValue(ResourceLocation id) {
        Holder<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public Holder<T> getDelegateOrThrow(T value) {
        return entries.values().stream().filter(holder -> holder.value() == value).findFirst()
                .orElseThrow(() -> new IllegalStateException("Not registered: " + value));
    }
}
