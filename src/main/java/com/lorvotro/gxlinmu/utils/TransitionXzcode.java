/*
 * Turns a flat list of Xzcode entries into three cascade levels, each kept both as entry objects
 * and as their cmc names at matching indices. transition runs once from the constructor. Entries
 * whose parent code is "0" form level one, and the remaining entries whose parent equals a
 * level-one cfrcode form that entry's level-two list. Each level-two entry then gets a level-three
 * list from a map that groups six-character codes by their first four characters. Matched entries
 * are removed from the list passed in, so the caller's list is changed.
 */
package com.lorvotro.gxlinmu.utils;

import android.util.ArrayMap;

import com.lorvotro.gxlinmu.modle.task.Xzcode;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TransitionXzcode {

    private static TransitionXzcode instance;
    private List<Xzcode> xzcodes;

    private List<Xzcode> xzcodeOne;
    private List<List<Xzcode>> xzcodeTwo;
    private List<List<List<Xzcode>>> xzcodeThr;

    private List<String> xzStrOne;
    private List<List<String>> xzStrTwo;
    private List<List<List<String>>> xzStrThr;

    /**
     * Six-character codes grouped by their first four characters, in input order; xzStrMap holds
     * the matching names under the same keys.
     */
    private Map<String,List<Xzcode>> xzcodeMap;

    private Map<String,List<String>> xzStrMap;

    private TransitionXzcode(List<Xzcode> xzcodes) {
        this.xzcodes = xzcodes;
        transition();
    }

    /**
     * Builds only on the first call; a list passed on a later call is ignored and the earlier
     * result is returned.
     */
    public static TransitionXzcode getInstance(List<Xzcode> xzcodes) {
        if (null == instance) {
            synchronized (TransitionXzcode.class) {
                if (null == instance)
                    instance = new TransitionXzcode(xzcodes);
            }
        }
        return instance;
    }

    public List<Xzcode> getXzcodeOne() {
        return xzcodeOne;
    }

    public List<List<Xzcode>> getXzcodeTwo() {
        return xzcodeTwo;
    }

    public List<List<List<Xzcode>>> getXzcodeThr() {
        return xzcodeThr;
    }

    public List<String> getXzStrOne() {
        return xzStrOne;
    }

    public List<List<String>> getXzStrTwo() {
        return xzStrTwo;
    }

    public List<List<List<String>>> getXzStrThr() {
        return xzStrThr;
    }

    private void transition() {
        xzcodeMap = new ArrayMap<>();
        xzStrMap = new ArrayMap<>();
        this.xzcodeOne = new ArrayList<>();
        this.xzcodeTwo = new ArrayList<>();
        this.xzcodeThr = new ArrayList<>();
        this.xzStrOne = new ArrayList<>();
        this.xzStrTwo = new ArrayList<>();
        this.xzStrThr = new ArrayList<>();

        for (Iterator<Xzcode> it = xzcodes.iterator(); it.hasNext();) {
            Xzcode xzcode = it.next();
            // Grouping happens before the parent check, so a six-character code is grouped even
            // when it also becomes a level-one entry. Example: "450122" goes under key "4501".
            if (xzcode.getCfrcode().length()==6) {
                String key = xzcode.getCfrcode().substring(0,4);
                List<Xzcode> xzcodesLists;
                List<String> StrLists;
                if (xzcodeMap.containsKey(key)) {
                    xzcodesLists = xzcodeMap.get(key);
                    StrLists = xzStrMap.get(key);
                } else {
                    xzcodesLists = new ArrayList<>();
                    StrLists = new ArrayList<>();
                }
                xzcodesLists.add(xzcode);
                StrLists.add(xzcode.getCmc());
                xzcodeMap.put(key,xzcodesLists);
                xzStrMap.put(key,StrLists);
            }
            if (xzcode.getCparentcode().equals("0")) {
                xzcodeOne.add(xzcode);
                xzStrOne.add(xzcode.getCmc());
                // Removing level-one entries here keeps them out of the level-two search below.
                it.remove();
            }
        }
        for (Xzcode xzcodeO : xzcodeOne) {
            List<Xzcode> lists = new ArrayList<>();
            List<String> Strlists = new ArrayList<>();
            // Level-two lists follow the order of xzcodeOne, so xzcodeTwo.get(i) belongs to
            // xzcodeOne.get(i); an entry with no children still gets an empty list to keep the
            // indices aligned.
            for (Iterator<Xzcode> it = xzcodes.iterator(); it.hasNext(); ) {
                Xzcode xzcode = it.next();
                if (xzcode.getCparentcode().equals(xzcodeO.getCfrcode())) {
                    lists.add(xzcode);
                    Strlists.add(xzcode.getCmc());
                    it.remove();
                }
            }
            xzcodeTwo.add(lists);
            xzStrTwo.add(Strlists);
        }

        for (int i=0;i<xzcodeOne.size();i++) {
            List<List<Xzcode>> xz = new ArrayList<>();
            List<List<String>> Strxz = new ArrayList<>();
            for (int j=0;j<xzcodeTwo.get(i).size();j++){
                // Map keys are four-character prefixes, so a level-two entry finds a group only
                // when its cfrcode is exactly four characters long, such as "4501".
                List<Xzcode> lls = xzcodeMap.get(xzcodeTwo.get(i).get(j).getCfrcode());
                List<String> Strs = xzStrMap.get(xzcodeTwo.get(i).get(j).getCfrcode());
                // When no group is found, the level-two entry itself becomes its only level-three
                // item, so every level-three list has at least one element.
                if (CommonUtils.isCollectionEmpty(lls)){
                    lls = new ArrayList<>();
                    Strs = new ArrayList<>();
                    lls.add(xzcodeTwo.get(i).get(j));
                    Strs.add(xzcodeTwo.get(i).get(j).getCmc());
                }

                xz.add(lls);
                Strxz.add(Strs);
            }
            xzcodeThr.add(xz);
            xzStrThr.add(Strxz);
        }
    }
}
