/*
 * Holds a rune shard's display name, description and drawable id, filled from a hash string by a
 * fixed table, and shows them in a row view. setupDataFromHash must run before setupView.
 * Otherwise the defaults of empty strings and -1 stay, giving an empty title and no icon.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.runes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bradelix.lol.builds.leagueoflegends.R;

public class RuneShardStatic {

    String name = "", desc = "";
    /**
     * -1 marks that there is no drawable, and setupView skips the Glide load when it sees this
     * value.
     */
    int iconRes = -1;

    public RuneShardStatic() { }

    public String getDesc() { return desc; }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    /**
     * Matching is on the exact string, so "05005" does not match "5005", and a null hash throws
     * NullPointerException. Each case overwrites all three fields, so a second call with another
     * listed hash replaces the earlier shard, while an unlisted hash leaves them unchanged.
     */
    public void setupDataFromHash(String hash){
        switch (hash){
            case "5005": {
                name = "Attack Speed";
                desc = "9% Attack Speed";
                iconRes = R.drawable.shard_5005;
                break;
            }
            case "5008": {
                name = "Adaptive Force";
                desc = "6 AD or 10 AP";
                iconRes = R.drawable.shard_5008;
                break;
            }
            case "5007": {
                name = "Scaling Cooldown Reduction";
                desc = "1-10% CDR, lvls 1-18";
                iconRes = R.drawable.shard_5007;
                break;
            }
            case "5003": {
                name = "Magic Resist";
                desc = "6 MR";
                iconRes = R.drawable.shard_5003;
                break;
            }
            case "5002": {
                name = "Armor";
                desc = "5 Armor";
                iconRes = R.drawable.shard_5002;
                break;
            }
            case "5001": {
                name = "Scaling Health";
                desc = "15-90 HP, lvls 1-18";
                iconRes = R.drawable.shard_5001;
                break;
            }
        }
    }

    /**
     * Reads name, description and color before posting, so a null runeTree fails here and is
     * logged with the shard name. The posted code runs later on the view's thread, outside this
     * catch.
     */
    public void setupView(final View view, final RuneTree runeTree) {
        try {
            final String upperName = getName().toUpperCase();
            final String shortDesc = getDesc();
            getIconRes();
            final int color = runeTree.getColor();

            view.post(new Runnable() {
                @Override
                public void run() {
                    ImageView keyImage = view.findViewById(R.id.keyImage);
                    TextView keyTitle = view.findViewById(R.id.keyTitle);
                    TextView keyDescription = view.findViewById(R.id.keyDescription);

                    // iconRes is read again at run time. A setupDataFromHash call made after
                    // posting but before the Runnable runs changes the icon, while the text keeps
                    // the earlier values.
                    if (getIconRes() != -1) {
                        try{
                            Glide
                                    .with(view)
                                    .load(getIconRes())
                                    .into(keyImage);
                        }catch (Exception e){e.printStackTrace();}
                    }
                    keyTitle.setText(upperName);
                    keyDescription.setText(shortDesc);
                    keyTitle.setTextColor(color);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FirebaseCrashlytics.getInstance().log("Rune shard name: " + getName());
            }catch (Exception ignored) {}
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            }catch (Exception ignored){}
        }
    }

}
