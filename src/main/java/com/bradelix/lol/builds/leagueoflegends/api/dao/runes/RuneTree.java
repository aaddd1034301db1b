/*
 * Holds one rune tree as a Realm record (id, key, name, icon path and a list of RuneSlot) and maps
 * its key to the colours, drawables and description text the UI shows for that tree. Every
 * per-tree lookup switches on getKey(): the five known keys get their own values, and any other
 * key falls to the Sorcery branch. The exception is getDescription, which returns an empty string
 * for an unknown key. setupView reads these lookups on the calling thread and posts the view
 * updates to the view's queue, while findRuneById walks the slots to find a rune inside this tree.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.runes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneTreeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class RuneTree extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneTreeRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one stored tree per id value.
     */
    @PrimaryKey
    private String id;
    private String icon;
    private String key;
    private String name;
    /**
     * Ordered slots, each holding runes; findRuneById walks them in this order.
     */
    private RealmList<RuneSlot> slots = null;

    public RuneTree() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Passes the fixed image base URL through ServerSetting.rewrite and appends the stored
     * relative icon path; a null icon is appended as the text "null" by string concatenation.
     */
    public String getIcon() {
        return ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/img/") + realmGet$icon();
    }

    /**
     * Getters go through realmGet$ accessors rather than fields, so a managed Realm proxy, which
     * overrides them, returns the stored value.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getName() {
        return realmGet$name();
    }

    public RealmList<RuneSlot> getSlots() {
        return realmGet$slots();
    }

    /**
     * Returns a #AARRGGBB string for the progress fill. The key must be non-null, because a switch
     * on a null String throws NullPointerException. Unknown keys share the Sorcery value.
     */
    public String getProgressColor() {
        switch (getKey()) {
            case "Domination": return "#4dca3e3f";
            case "Resolve": return "#4da1d586";
            case "Inspiration": return "#4d56bbcb";
            case "Precision": return "#4dc8aa6e";
            case "Sorcery":
            default: return "#4d9da8fb";
        }
    }

    /**
     * Uses the same RGB per tree as getProgressColor but alpha 26 instead of 4d, so the border is
     * more transparent than the fill.
     */
    public String getProgressBorderColor() {
        switch (getKey()) {
            case "Domination": return "#26ca3e3f";
            case "Resolve": return "#26a1d586";
            case "Inspiration": return "#2656bbcb";
            case "Precision": return "#26c8aa6e";
            case "Sorcery":
            default: return "#269da8fb";
        }
    }

    /**
     * Drawable resource id for the background behind a tree's runes; unknown keys get the Sorcery
     * background.
     */
    public int getRunesBackground() {
        switch (getKey()) {
            case "Domination": return R.drawable.domination_bg;
            case "Resolve": return R.drawable.resolve_bg;
            case "Inspiration": return R.drawable.inspiration_bg;
            case "Precision": return R.drawable.precision_bg;
            case "Sorcery":
            default: return R.drawable.sorcery_bg;
        }
    }

    /**
     * Scans every slot and rune in order and returns the first rune whose id equals the argument,
     * or null if none matches. Slots must be non-null, or the for-each throws
     * NullPointerException.
     */
    public Rune findRuneById(String id) {
        for (RuneSlot slot : getSlots()) {
            for (Rune rune : slot.getRunes()) {
                if (rune.getId().equals(id)) return rune;
            }
        }
        return null;
    }

    /**
     * Colour int applied to the title in setupView; the Inspiration and Precision values here
     * differ from the RGB part of their progress colours.
     */
    int getColor() {
        switch (getKey()) {
            case "Domination": return Color.parseColor("#ca3e3f");
            case "Resolve": return Color.parseColor("#a1d586");
            case "Inspiration": return Color.parseColor("#46a3b3");
            case "Precision": return Color.parseColor("#c8aa5f");
            case "Sorcery":
            default: return Color.parseColor("#9ea9fb");
        }
    }

    /**
     * Tree artwork loaded by setupView; unknown keys map to the Sorcery artwork.
     */
    int getDrawableRes() {
        switch (getKey()) {
            case "Domination": return R.drawable.domination_tree;
            case "Precision": return R.drawable.precision_tree;
            case "Resolve": return R.drawable.resolve_tree;
            case "Inspiration": return R.drawable.inspiration_tree;
            case "Sorcery":
            default: return R.drawable.sorcery_tree;
        }
    }

    /**
     * Border drawable per tree, with the same Sorcery fallback for unknown keys.
     */
    int getBorderRes() {
        switch (getKey()) {
            case "Domination": return R.drawable.domination_border;
            case "Precision": return R.drawable.precision_border;
            case "Resolve": return R.drawable.resolve_border;
            case "Inspiration": return R.drawable.inspiration_border;
            case "Sorcery":
            default: return R.drawable.sorcery_border;
        }
    }

    /**
     * Unlike the other lookups, only the five named keys yield a string and anything else returns
     * empty. A null context returns empty before the key is read.
     */
    String getDescription(Context context) {
        if (context == null) return "";
        switch (getKey()) {
            case "Domination": return context.getString(R.string.domination_tree_description);
            case "Inspiration": return context.getString(R.string.inspiration_tree_description);
            case "Precision": return context.getString(R.string.precision_tree_description);
            case "Resolve": return context.getString(R.string.resolve_tree_description);
            case "Sorcery": return context.getString(R.string.sorcery_tree_description);
        }
        return "";
    }

    public void setupView(final View rootView) {
        // Values are resolved before posting, so the Runnable touches only views and captured
        // finals, not this object. A null name or key throws here on the calling thread, outside
        // the try below.
        final String description = getDescription(rootView.getContext());
        final int color = getColor();
        final String name = getName().toUpperCase();
        final int drawableRes = getDrawableRes();

        // post queues the Runnable on the view's message queue, so the view changes run later on
        // the UI thread rather than inside this call.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Any failure is printed and reported to Crashlytics, for example a missing view
                // id making findViewById return null. A failure of the report itself is swallowed,
                // so the Runnable does not throw.
                try {
                    ImageView runeImage = rootView.findViewById(R.id.treeImage); // get image view
                    TextView runeTitle = rootView.findViewById(R.id.treeTitle);
                    TextView runeDesc = rootView.findViewById(R.id.treeDescription);
                    runeDesc.setText(description);
                    runeTitle.setTextColor(color);
                    runeTitle.setText(name);
                    // Glide loads the drawable resource asynchronously into the image view.
                    Glide.with(rootView).load(drawableRes).into(runeImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignore) {}
                }
            }
        });
    }

    /**
     * Field-backed Realm accessors used while the object is unmanaged; managed proxies override
     * them to read and write the database.
     */
    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$slots() {
        return slots;
    }

    @Override
    public void realmSet$icon(String value) {
        icon = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$key(String value) {
        key = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$slots(RealmList value) {
        slots = value;
    }
}
