/*
 * Realm model for one rune, keyed by id, that also fills a row view with the rune's icon, name and
 * short description. Both view methods read their values first on the calling thread, then post a
 * Runnable to the view, so widget lookups and the Glide load happen in the view's message queue.
 * setupView adds rounded corners and the tree's border, while setupViewKey loads the plain icon.
 * Both tint the title with the tree's color. Failures are printed and reported to Crashlytics,
 * with each reporting call itself guarded.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.runes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;
import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class Rune extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneRealmProxyInterface {

    private String icon;
    /**
     * The rune id is the primary key, and RuneSlot.findRuneById matches against it.
     */
    @PrimaryKey
    private String id;
    private String key;
    private String longDesc;
    private String name;
    private RuneTree runeTree;
    private String shortDesc;

    public Rune() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds the image address from a fixed CDN base passed through ServerSetting.rewrite,
     * followed by the stored icon path. A null icon yields the base followed by "null".
     */
    public String getIcon() {
        return ServerSetting.rewrite("https://ddragon.leagueoflegends.com/cdn/img/") + realmGet$icon();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getLongDesc() {
        return realmGet$longDesc();
    }

    public String getName() {
        return realmGet$name();
    }

    public RuneTree getRuneTree() {
        return realmGet$runeTree();
    }

    public String getShortDesc() {
        return realmGet$shortDesc();
    }

    public void setLongDesc(String longDesc) {
        realmSet$longDesc(longDesc);
    }

    public void setRuneTree(RuneTree runeTree) {
        realmSet$runeTree(runeTree);
    }

    public void setShortDesc(String shortDesc) {
        realmSet$shortDesc(shortDesc);
    }

    /**
     * The runeTree argument, not the stored one, supplies the color and the border.
     */
    public void setupView(final View view, final RuneTree runeTree) {
        try {
            // These values are copied into final locals so the posted code uses a snapshot taken
            // now and reads no field of this rune later.
            final String iconUrl = getIcon();
            // Throws if the name is null. The outer catch then prints the trace and passes the
            // rune name and the exception to FirebaseCrashlytics.
            final String upperName = getName().toUpperCase();
            final String shortDescText = getShortDesc();
            // A null runeTree throws here, before anything is posted, and lands in the outer
            // catch.
            final int color = runeTree.getColor();

            // view.post runs the Runnable later on the thread that handles the view's messages.
            // Exceptions inside it therefore escape this method's outer catch and need the inner
            // one.
            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImageView keyImage = view.findViewById(R.id.keyImage);
                        TextView keyTitle = view.findViewById(R.id.keyTitle);
                        TextView keyDescription = view.findViewById(R.id.keyDescription);

                        // RoundedCorners takes its radius in pixels, so 20 gives the same pixel
                        // rounding on every screen density.
                        BaseRequestOptions<?> options = new RequestOptions()
                                .centerCrop()
                                .transform(new RoundedCorners(20));

                        Glide
                                .with(view)
                                .load(iconUrl)
                                .apply(options)
                                .into(keyImage);

                        // The border comes from the tree passed in and is set as the image's
                        // background, behind the loaded icon.
                        keyImage.setBackgroundResource(runeTree.getBorderRes());
                        keyTitle.setText(upperName);
                        keyDescription.setText(shortDescText);
                        keyTitle.setTextColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }catch (Exception ignored){}
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Each Crashlytics call is wrapped on its own, so a failure in logging still lets
            // recordException run and nothing escapes the method.
            try {
                FirebaseCrashlytics.getInstance().log("Rune name: " + getName());
            }catch (Exception ignored) {}
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception ignored){}
        }
    }

    /**
     * Follows the same flow as setupView but without rounding options or a border background. A
     * failure inside the posted code is only printed, not sent to Crashlytics.
     */
    public void setupViewKey(final View view, final RuneTree runeTree) {
        try {
            final String iconUrl = getIcon();
            final String upperName = getName().toUpperCase();
            final String shortDescText = getShortDesc();
            final int color = runeTree.getColor();

            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImageView keyImage = view.findViewById(R.id.keyImage);
                        TextView keyTitle = view.findViewById(R.id.keyTitle);
                        TextView keyDescription = view.findViewById(R.id.keyDescription);

                        Glide
                                .with(view)
                                .load(iconUrl)
                                .into(keyImage);

                        keyTitle.setText(upperName);
                        keyDescription.setText(shortDescText);
                        keyTitle.setTextColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().log("Rune name: " + getName());
            }catch (Exception ignored) {}
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception ignored){}
        }
    }

    /**
     * The realmGet$ and realmSet$ methods just read and write the fields. The public getters call
     * them so a proxy subclass's overrides take effect.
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
    public String realmGet$longDesc() {
        return longDesc;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RuneTree realmGet$runeTree() {
        return runeTree;
    }

    @Override
    public String realmGet$shortDesc() {
        return shortDesc;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$longDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$runeTree(RuneTree runeTree) {
        this.runeTree = runeTree;
    }

    @Override
    public void realmSet$shortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }
}
