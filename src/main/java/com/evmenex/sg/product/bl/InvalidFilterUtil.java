/*
 * Finds which spec options to disable because every combination containing them, given the current
 * selection, has zero stock. Setup runs once from the constructor. formatSpecData maps each option
 * to its group and counts the options per group. buildZeroStockMatrix keeps only the stock-0
 * combinations and indexes which rows each option appears in. buildGroupIndexMapping then reads
 * each group's column from the first kept row. invalidFilter counts options in unselected columns
 * across the rows that hold every selected option, and flags those whose count equals the number
 * of combinations they form; ergodicInvalidFilter merges this result over every non-empty subset
 * of a selection.
 */
package com.evmenex.sg.product.bl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Description :轮询非法组合过滤类
 */
public class InvalidFilterUtil {
    /**
     * Maps a group key to its column in zeroStockMatrix, taken from the first zero-stock row, so
     * every row must list the groups in the same order.
     */
    private Map<String, Integer> groupIndexMapping = new HashMap<>();
    private Map<String, Integer> levelCount = new HashMap<>();
    /**
     * Maps an option value to its group key; option values must be unique across groups, or the
     * later group wins.
     */
    private Map<String, String> reverseSpecDictionary = new HashMap<>();
    private String[][] zeroStockMatrix = null;
    /**
     * Maps an option value to the indexes of the zero-stock rows that contain it.
     */
    private Map<String, List<Integer>> specColumnIndex = new HashMap<>();

    public InvalidFilterUtil(Map<String, String> specData, List<String> zeroStockCombinationResource,
            List<String> selectedSpecs) {
        super();
        initDate(specData, zeroStockCombinationResource, selectedSpecs);
    }

    /**
     * A selected option unknown to specData yields a null index, and the unboxing throws. The
     * columns of selected groups are set to false so they are not counted.
     */
    private void buildFilterData(List<String> selectedSpecs, boolean[] filterArray, List<String> selectedLevels) {
        for (int i = 0; i < filterArray.length; i++) {
            filterArray[i] = true;
        }

        for (String spec : selectedSpecs) {
            filterArray[groupIndexMapping.get(reverseSpecDictionary.get(spec))] = false;
            selectedLevels.add(reverseSpecDictionary.get(spec));
        }
    }

    private void buildGroupIndexMapping() {
        if (zeroStockMatrix == null || zeroStockMatrix[0] == null) {
            return;
        }

        for (int i = 0; i < zeroStockMatrix[0].length; i++) {
            String level = reverseSpecDictionary.get(zeroStockMatrix[0][i]);
            groupIndexMapping.put(level, i);
        }
    }

    /**
     * rowBucket[i] ends up as the number of selected options present in zero-stock row i; with
     * nothing selected it stays 0 everywhere.
     */
    private int[] buildRowBucket(List<String> selectedSpecs) {
        Set<String> selectedSpecItems = specColumnIndex.keySet();
        int[] rowBucket = new int[zeroStockMatrix.length];
        for (String specItem : selectedSpecItems) {
            if (selectedSpecs.contains(specItem)) {
                List<Integer> rowBucketIndexList = specColumnIndex.get(specItem);

                for (Integer rowBucketIndex : rowBucketIndexList) {
                    rowBucket[rowBucketIndex]++;
                }
            }
        }

        return rowBucket;
    }

    private void buildZeroStockMatrix(List<String> zeroStockCombination) {
        String[][] tempArray = new String[zeroStockCombination.size()][];
        int count = 0;
        String[] elements;
        for (int i = 0; i < zeroStockCombination.size(); i++) {
            // Each entry is comma-joined options, a colon, then the stock. Anything without
            // exactly one colon is skipped, and only stock "0" is kept.
            elements = zeroStockCombination.get(i).split(":");
            
            if(elements.length != 2){
            	continue;
            }
            
            if ("0".equals(elements[1])) {
                tempArray[count++] = (elements[0].split(","));
            }
        }

        if (count > 0) {
            // The matrix width comes from the first kept row, so every row needs at least that
            // many options.
            zeroStockMatrix = new String[count][tempArray[0].length];
        } else {
            // No zero-stock combination: the matrix stays null and nothing is invalid.
            return;
        }

        for (int i = 0; i < zeroStockMatrix.length; i++) {
            for (int j = 0; j < zeroStockMatrix[i].length; j++) {
                if (tempArray[i] == null) {
                    continue;
                }
                zeroStockMatrix[i][j] = tempArray[i][j];
                if (specColumnIndex.get(zeroStockMatrix[i][j]) != null) {
                    specColumnIndex.get(zeroStockMatrix[i][j]).add(i);
                } else {
                    List<Integer> indexs = new ArrayList<>();
                    indexs.add(i);
                    specColumnIndex.put(zeroStockMatrix[i][j], indexs);
                }
            }
        }
    }

    /**
     * For each unselected group, multiplies the option counts of the other unselected groups,
     * which gives the number of zero-stock rows an option needs in order to be fully blocked. For
     * example, groups of 2, 3 and 4 options with the first selected give 4 and 3. With at most one
     * unselected group the map stays empty.
     */
    private Map<String, Integer> calculateExpectedCount(List<String> selectedLevelList) {
        Map<String, Integer> countMap = new HashMap<>();
        String[] levels = groupIndexMapping.keySet().toArray(new String[groupIndexMapping.keySet().size()]);

        for (int i = 0; i < levels.length; i++) {
            if (!selectedLevelList.contains(levels[i])) {
                for (int j = 0; j < levels.length; j++) {
                    if (!selectedLevelList.contains(levels[j]) && i != j) {
                        if (countMap.get(levels[i]) == null) {
                            countMap.put(levels[i], levelCount.get(levels[j]));
                        } else {
                            countMap.put(levels[i], countMap.get(levels[i]) * (levelCount.get(levels[j])));
                        }
                    }
                }
            }
        }

        return countMap;
    }

    private Map<String, List<String>> comparisonResult(Map<String, Integer> statisticsResult,
            Map<String, Integer> calcuResult) {
        Map<String, List<String>> results = new HashMap<>();
        String level;
        List<String> specLists;
        for (String specItem : statisticsResult.keySet()) {
            Integer count = statisticsResult.get(specItem);
            level = reverseSpecDictionary.get(specItem);
            //没有选里,全锁死
            Integer expected = calcuResult.size() == 0 ? Integer.valueOf(1) : calcuResult.get(level);
            // Objects.equals compares the Integer values; == would compare boxed identities and
            // fail above the small-integer cache.
            if (Objects.equals(count, expected)) {
                if (results.get(level) == null) {
                    specLists = new ArrayList<>();
                    specLists.add(specItem);
                    results.put(level, specLists);
                } else {
                    results.get(level).add(specItem);
                }
            }
        }

        return results;
    }

    private void formatSpecData(Map<String, String> specData) {
        for (Map.Entry<String, String> entry : specData.entrySet()) {
            String key = entry.getKey();
            String[] items = entry.getValue().split(",");
            for (int i = 0; i < items.length; i++) {
            	if("".equals(items[i])){
            		continue;
            	}
                reverseSpecDictionary.put(items[i], key);
                if (levelCount.get(key) != null) {
                    levelCount.put(key, levelCount.get(key) + 1);
                } else {
                    levelCount.put(key, 1);
                }
            }
        }
    }

    /**
     * New keys take the right-hand list itself; existing keys gain only the values they do not
     * already list.
     */
    private void mergeMap(Map<String, List<String>> leftMap, Map<String, List<String>> rightMap) {
        for (Map.Entry<String, List<String>> entry : rightMap.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();

            if (leftMap.get(key) == null) {
                leftMap.put(key, values);
                continue;
            }

            for (String value : values) {
                if (leftMap.get(key).contains(value)) {
                    continue;
                }
                leftMap.get(key).add(value);
            }
        }
    }

    /**
     * Only rows whose bucket equals the selection size contain every selected option.
     */
    private Map<String, Integer> statisticalSpecCount(List<String> selectedSpecs, int[] rowBucket, boolean[] filterArray) {
        Map<String, Integer> statisticsResult = new HashMap<>();
        int selectedCount = selectedSpecs.size();
        for (int i = 0; i < zeroStockMatrix.length; i++) {
            if (rowBucket[i] == selectedCount) {
                for (int j = 0; j < zeroStockMatrix[i].length; j++) {
                    if (!filterArray[j]) {
                        continue;
                    }
                    String temp = zeroStockMatrix[i][j];
                    if (statisticsResult.get(temp) == null) {
                        statisticsResult.put(temp, 1);
                        continue;
                    }
                    statisticsResult.put(temp, statisticsResult.get(temp) + 1);
                }
            }
        }

        return statisticsResult;
    }

    /**
     * Subsets come back comma-joined and are split again, so options must not contain a comma. An
     * empty list gives no subsets and therefore an empty result.
     */
    public Map<String, List<String>> ergodicInvalidFilter(List<String> selectSpecList) {
        Map<String, List<String>> searchInvalidOptions = new HashMap<>();
        CombinationsTool combinationsTool = new CombinationsTool();
        Iterator<String> iterator = combinationsTool.combinations(selectSpecList).values().iterator();
        while (iterator.hasNext()) {
            String value = iterator.next();
            String[] array = value.split(",");
            List<String> data = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                data.add(array[i]);
            }

            Map<String, List<String>> tempMap = invalidFilter(data);
            mergeMap(searchInvalidOptions, tempMap);
        }

        return searchInvalidOptions;
    }

    /**
     * Order matters: buildGroupIndexMapping needs both the reverse dictionary and the matrix built
     * first.
     */
    public void initDate(Map<String, String> specData, List<String> zeroStockCombinationResource,
            List<String> selectedSpecs) {
        formatSpecData(specData);
        buildZeroStockMatrix(zeroStockCombinationResource);
        buildGroupIndexMapping();
    }

    /**
     * Returns an empty map when no combination has stock 0; otherwise the result maps group keys
     * to the options to disable.
     */
    public Map<String, List<String>> invalidFilter(List<String> selectedSpecs) {
        if (zeroStockMatrix == null) {
            return new HashMap<>();
        }
        int[] rowBucket = buildRowBucket(selectedSpecs);
        boolean[] filterArray = new boolean[levelCount.size()];
        List<String> selectedLevels = new ArrayList<>();
        buildFilterData(selectedSpecs, filterArray, selectedLevels);
        Map<String, Integer> statisticsResult = statisticalSpecCount(selectedSpecs, rowBucket, filterArray);
        Map<String, Integer> calcuResult = calculateExpectedCount(selectedLevels);

        return comparisonResult(statisticsResult, calcuResult);
    }
}
