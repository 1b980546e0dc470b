/*
 * Enumerates every non-empty subset of a list of strings, keyed by a bitmask and stored as the
 * subset's items joined by commas. combinations gives the item at index i the bit 1 << i.
 * combinationsByLevel then grows a shared StringBuffer one item at a time and keeps the first
 * string that reaches each mask, so different orderings of one set collapse into one entry. Three
 * items give 7 entries.
 */
package com.evmenex.sg.product.bl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排列组合
 */
public class CombinationsTool {

    private static final String SEPARATOR = ",";

    /**
     * Recurses through ordered sequences, so the work grows factorially with the list size. Items
     * are recovered by splitting on commas, so they must not contain one. An item already in past
     * leaves the mask unchanged and is skipped, and equal strings share one bit.
     */
    private void combinationsByLevel(List<String> CHARS, int level, StringBuffer past, Map<Integer, String> result,
                                     Map<String, Integer> dic) {
        String[] pastItem = past.toString().split(SEPARATOR);
        Integer pastValue = 0;
        for (int i = 0; i < pastItem.length; i++) {
            if (!"".equals(pastItem[i])) {
                pastValue = pastValue | dic.get(pastItem[i]);
            }
        }

        if (level > 0) {
            past.append(SEPARATOR);
        }

        if (level < CHARS.size()) {
            for (int i = 0; i < CHARS.size(); i++) {
                Integer stepValue = pastValue | dic.get(CHARS.get(i));

                if (pastValue.intValue() == stepValue.intValue()) {
                    continue;
                }

                if (result.get(stepValue) == null) {
                    result.put(stepValue, past.append(CHARS.get(i)).toString());
                    deleteLastSpec(past);
                }

                if (level < CHARS.size() - 1) {
                    combinationsByLevel(CHARS, level + 1, past.append(CHARS.get(i)), result, dic);
                    deleteLastSpec(past);
                }

            }
        }
        if (level > 0) {
            past.deleteCharAt(past.length() - 1);
        }
    }

    /**
     * Removes the last item but keeps its leading comma, or clears the whole buffer when it holds
     * only one item.
     */
    private void deleteLastSpec(StringBuffer past) {
        if (past.indexOf(SEPARATOR) != -1) {
            past.delete(past.lastIndexOf(SEPARATOR) + 1, past.length());
        } else {
            past.delete(0, past.length());
        }
    }

    public static void main(String[] args) {
        List<String> s = new ArrayList<>();
        s.add("11");
        s.add("2q");
        s.add("3w434");
        CombinationsTool t = new CombinationsTool();
        Map<Integer, String> result = t.combinations(s);
        Collection<String> list = result.values();
        System.out.println(list.size());
        System.out.println("//////////////////////////");
        for (String combination : list) {
            System.out.println(combination);
        }
    }

    public Map<Integer, String> combinations(List<String> CHARS) {
        Map<String, Integer> dic = new HashMap<String, Integer>();
        for (int i = 0; i < CHARS.size(); i++) {
            int value = 0;
            if (i == 0) {
                value = 0x1;
            } else {
                // Only the first 32 indexes get distinct bits, because Java masks int shift counts
                // to five bits.
                value = 0x1 << i;
            }
            dic.put(CHARS.get(i), value);
        }
        Map<Integer, String> result = new HashMap<>();

        combinationsByLevel(CHARS, 0, new StringBuffer(), result, dic);
        return result;
    }


}
