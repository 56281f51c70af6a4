package ru.ag.common.tools;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the videos checked for the guide list, in the order they were checked.
 */
public class GlobalVar {
    private static GlobalVar instance;

    private final Set<Integer> guide = new LinkedHashSet<>();

    public static synchronized GlobalVar GlobalVars() {
        if (instance == null)
            instance = new GlobalVar();
        return instance;
    }

    /**
     * The ids joined by ',', as Video.list sends them.
     */
    public String Guide() {
        return TextUtils.join(",", guide);
    }

    public boolean isGuide(int id) {
        return guide.contains(id);
    }

    public void addGuide(int id) {
        guide.add(id);
    }

    public void delGuide(int id) {
        guide.remove(id);
    }
}
