/*
 * Realm model for one slot holding a list of runes, with a linear lookup by rune id.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.runes;

import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneSlotRealmProxyInterface;

public class RuneSlot extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_runes_RuneSlotRealmProxyInterface {

    private RealmList<Rune> runes;

    public RuneSlot() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Scans in list order and returns the first rune whose id equals the argument. It returns null
     * when none does, including for a null id or an empty list.
     */
    public Rune findRuneById(String id){
        for (Rune r : (RealmList<Rune>) realmGet$runes()){
            if (r.getId().equals(id)){
                return r;
            }
        }
        return null;
    }

    public RealmList<Rune> getRunes() {
        return realmGet$runes();
    }

    @Override
    public RealmList realmGet$runes() {
        return runes;
    }

    @Override
    public void realmSet$runes(RealmList runes) {
        this.runes = runes;
    }
}
