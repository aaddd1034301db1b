/*
 * Adapts PositionPerformance records into cards for the expanding-collection view. Each card holds
 * the position title, main and head background drawable ids, and its source performance.
 * getPositionCards builds one card per performance and returns them in a fixed role order.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.positions;

import com.ramotion.expandingcollection.ECCardData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PositionCardData implements ECCardData<String> {
    private List<String> listItems;
    private Integer headBackgroundResource;
    private Integer mainBackgroundResource;
    private String cardTitle;
    private PositionPerformance positionPerformance;

    public PositionCardData(String cardTitle, Integer mainBackgroundResource,
                            Integer headBackgroundResource, PositionPerformance positionPerformance) {
        this.mainBackgroundResource = mainBackgroundResource;
        this.headBackgroundResource = headBackgroundResource;
        this.cardTitle = cardTitle;
        this.positionPerformance = positionPerformance;
    }

    public static List<ECCardData> getPositionCards(ArrayList<PositionPerformance> positionPerformances) {
        // Sort key for titles. A title absent from this list gets index -1 and so sorts ahead of
        // every listed one.
        final List definedOrder = Arrays.asList(new String[]{"TOP", "MID", "JUNGLE", "ADC", "SUPPORT"});
        List positions = new ArrayList();
        for (PositionPerformance p : positionPerformances) {
            // The title is the normalized position, so a stored "DUO_CARRY" sorts as "ADC". The
            // full image becomes the main background and the head image becomes the head
            // background.
            positions.add(new PositionCardData(p.getPosition(), p.getFullImage(), p.getHeadImage(), p ));
        }
        // Collections.sort is stable, so cards with equal indexes, such as two unknown titles,
        // keep their input order. The casts hold because only PositionCardData instances are added
        // above.
        Collections.sort(positions, new Comparator<ECCardData>() {
            @Override
            public int compare(ECCardData position, ECCardData position2) {
                return ((Integer)definedOrder.indexOf(((PositionCardData)position).getCardTitle()))
                        .compareTo(definedOrder.indexOf(((PositionCardData)position2).getCardTitle()));
            }
        });
        return positions;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    @Override
    public Integer getHeadBackgroundResource() {
        return headBackgroundResource;
    }

    public List<String> getListItems() {
        return listItems;
    }

    @Override
    public Integer getMainBackgroundResource() {
        return mainBackgroundResource;
    }

    public PositionPerformance getPositionPerformance() {
        return positionPerformance;
    }
}
