/*
 * Builds an ordered colour list for one image from the "images" entries of the shared JSON config.
 * Each colour is keyed by the mean of its RGB channels. Index lookups copy the map into a new list
 * on every call, so order is insertion order.
 */
package render.gallery;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonValue;

import app.ui.UiAssets;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ColorPalette {

    private LinkedHashMap<Float, Color> colorMap = new LinkedHashMap<>();

    public ColorPalette(final String key) {
        super();

        // Every config entry whose name matches contributes its colours, so entries with a
        // repeated name add more colours.
        for (JsonValue item : UiAssets.instance.jsonConfig.get("images")) {
            if (item.getString("name").equals(key)) {
                for (JsonValue color : item.get("colors")) {
                    addColor(Color.valueOf(color.getString("color")));
                }
            }
        }
    }

    // colours are keyed by their grey value
    private void addColor(Color color) {
        // For example, r=0.2, g=0.4, b=0.6 gives key 0.4. Two colours with the same mean share one
        // entry, which keeps the first one's position but holds the later colour.
        float key = (color.r + color.g + color.b) / 3;
        colorMap.put(key, color);
    }

    public Color getColor(int index) {
        return new ArrayList<>(colorMap.values()).get(index);
    }

    public float getColorKey(int index) {
        return new ArrayList<>(colorMap.keySet()).get(index);
    }

    public int size() {
        return colorMap.size();
    }
}
