/*
 * Checks the spec-selection rules and the home list's reshaping. CombinationsTool must key every
 * non-empty subset by its bitmask, and InvalidFilterUtil must name which level values a partial
 * choice disables, given ordered levels and stock rows of the form "values:count".
 * ProductDetailActivity is driven against the stub server through AppHarness to see that a
 * complete choice sets the price and the count the add button can reach. SGUtils must pick out the
 * first product block and insert a title block before it.
 */
package com.evmenex.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.product.bl.CombinationsTool;
import com.evmenex.sg.product.bl.InvalidFilterUtil;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.utils.SGUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The rules under spec selection (subsets, sold-out filtering, the variant lookup) and the home list's reshaping. */
@RunWith(RobolectricTestRunner.class)
public class SpecRulesTest {

    @Test
    public void combinationsGiveEveryNonEmptySubsetOnceKeyedByItsBitmask() {
        List<String> specs = Arrays.asList("黑", "L", "棉");
        Map<Integer, String> subsets = new CombinationsTool().combinations(specs);
        assertEquals(7, subsets.size());
        for (int mask = 1; mask <= 7; mask++) {
            Set<String> expected = new HashSet<>();
            // Bit i of the mask picks specs.get(i), so mask 5 (binary 101) expects 黑 and 棉.
            for (int bit = 0; bit < 3; bit++) if ((mask & (1 << bit)) != 0) expected.add(specs.get(bit));
            // The joined string is compared as a set, so the order of values inside it is not
            // checked.
            assertEquals(expected, new HashSet<>(Arrays.asList(subsets.get(mask).split(","))));
        }
        assertTrue(new CombinationsTool().combinations(Collections.emptyList()).isEmpty());
    }

    @Test
    public void withOneLevelLeftOneSoldOutRowDisablesItsValue() {
        // the T-shirt of the seed: 黑 XL, 白 M and 灰 L are sold out, 灰 XL does not exist
        Map<String, String> levels = levels("颜色", "灰,白,黑", "尺码", "L,M,XL");
        // A count of 0 marks a row sold out, while a missing row such as 灰,XL is never counted as
        // sold out.
        List<String> stock = Arrays.asList("黑,M:5", "黑,L:8", "黑,XL:0", "白,M:0", "白,L:3", "白,XL:6", "灰,M:2", "灰,L:0");
        // With 黑 chosen only the size level is left, and the row 黑,XL:0 disables XL.
        assertEquals(result("尺码", "XL"), filter(levels, stock).invalidFilter(list("黑")));
        assertEquals(result("颜色", "灰"), filter(levels, stock).invalidFilter(list("L")));
        assertEquals(result("尺码", "M"), filter(levels, stock).invalidFilter(list("白")));
        // every subset of the selection counts, and the results are joined
        Map<String, List<String>> both = filter(levels, stock).ergodicInvalidFilter(list("黑", "L"));
        // The subsets {黑} and {L} give XL and 灰, and {黑,L} leaves no level open, so the two
        // results merge into one map.
        assertEquals(result("尺码", "XL", "颜色", "灰"), both);
        assertTrue(filter(levels, stock).ergodicInvalidFilter(list()).isEmpty());
        // with no sold-out row, or no row at all, nothing is disabled
        assertTrue(filter(levels, list("黑,M:5", "白,L:3")).ergodicInvalidFilter(list("黑", "L")).isEmpty());
        assertTrue(filter(levels, list()).ergodicInvalidFilter(list("黑")).isEmpty());
    }

    @Test
    public void withSeveralLevelsLeftAValueIsDisabledOnlyWhenEveryCompletionIsSoldOut() {
        Map<String, String> levels = levels("颜色", "红,蓝", "尺码", "S,M", "款式", "A,B");
        List<String> stock = Arrays.asList("红,S,A:0", "红,S,B:0", "红,M,A:4", "红,M,B:1", "蓝,S,A:2", "蓝,S,B:3", "蓝,M,A:0", "蓝,M,B:5");
        // with 红: S is sold out in both styles, A and B only with one size each
        assertEquals(result("尺码", "S"), filter(levels, stock).invalidFilter(list("红")));
        // with A: each colour and each size still has a completion in stock
        assertTrue(filter(levels, stock).invalidFilter(list("A")).isEmpty());
        // M and A leave one level, so the single row 蓝 M A disables 蓝
        assertEquals(result("颜色", "蓝"), filter(levels, stock).ergodicInvalidFilter(list("M", "A")));
    }

    @Test
    public void aCompleteChoiceFindsTheVariantWithAsManyValuesHoldingThemAll() {
        // Clears the stub server and the app's static holders before the activity reads them.
        AppHarness.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", 7);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        BrowseJobsTest.settleView(detail, R.id.mProductDetailRV);
        TextView price = detail.findViewById(R.id.mProductDetailSelectCurrentPriceTV);
        // the running shoe: 黑 40/41/42 at 359 (41 sold out), 白 41/42 at 369 (42 sold out)
        // one value is no variant of this two-level product: no stock to add to
        detail.filterProduct(list("白"), true);
        assertEquals("1", addAll(detail));
        // The values come size first here and colour first below, so the lookup does not depend on
        // the order of selection.
        detail.filterProduct(list("42", "黑"), true);
        assertEquals("¥359.00", price.getText().toString());
        // Six taps stop at 4 for 黑 42 but at 2 for 白 41, so the cap follows the variant found.
        assertEquals("4", addAll(detail));
        detail.filterProduct(list("白", "41"), true);
        assertEquals("¥369.00", price.getText().toString());
        assertEquals("2", addAll(detail));
    }

    @Test
    public void theHomeListGetsItsProductsAndATitleBeforeTheProductBlock() {
        List<HomeTabDataBean> blocks = new ArrayList<>(Arrays.asList(block(1, "", "[{}]"), block(4, "专题", "[]"),
                block(5, "全部商品", "[{\"name\":\"T恤\"},{\"name\":\"杯子\"}]"), block(5, "更多", "[{\"name\":\"茶\"}]")));
        // Only the first block of type 5 supplies products: 茶 from the later block is not among
        // the two.
        List<TabProductVo> products = SGUtils.getAllProduct(blocks);
        assertEquals(2, products.size());
        assertEquals("杯子", products.get(1).name);
        // Returns 2, the index where a type-6 block copying the product block's name and
        // description is inserted, which pushes the product block to index 3 with its data
        // cleared.
        assertEquals(2, SGUtils.reSetData(blocks));
        assertEquals(5, blocks.size());
        assertEquals(6, blocks.get(2).type);
        assertEquals("全部商品", blocks.get(2).typeName);
        assertEquals("全部商品-说明", blocks.get(2).typeDesc);
        assertNull(blocks.get(3).typeData);
        // The later type-5 block keeps its single item.
        assertEquals(1, blocks.get(4).typeData.size());

        List<HomeTabDataBean> noProducts = new ArrayList<>(Collections.singletonList(block(1, "", "[]")));
        assertNull(SGUtils.getAllProduct(noProducts));
        // With no product block, getAllProduct gives null, reSetData gives -1 and the list is left
        // as it was.
        assertEquals(-1, SGUtils.reSetData(noProducts));
        assertEquals(1, noProducts.size());
    }

    /**
     * Taps add six times, more than any count reached here, and returns the shown count as text.
     */
    private static String addAll(ProductDetailActivity detail) {
        for (int i = 0; i < 6; i++) BrowseJobsTest.tap(detail.findViewById(R.id.mProductBuyAdd));
        return ((TextView) detail.findViewById(R.id.mProductBuyNum)).getText().toString();
    }

    private static HomeTabDataBean block(int type, String name, String data) {
        HomeTabDataBean bean = new HomeTabDataBean();
        bean.type = type;
        bean.typeName = name;
        bean.typeDesc = name + "-说明";
        // Gson parses the JSON text into the block's data array, so "[]" gives an empty array
        // rather than null.
        bean.typeData = new Gson().fromJson(data, JsonArray.class);
        return bean;
    }

    private static InvalidFilterUtil filter(Map<String, String> levels, List<String> stock) {
        // Every call builds a fresh filter with an empty third list, so no state carries over
        // between assertions.
        return new InvalidFilterUtil(levels, stock, new ArrayList<>());
    }

    /**
     * A LinkedHashMap keeps the levels in the order given, which is the order of the values in
     * each stock row.
     */
    private static Map<String, String> levels(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, List<String>> result(String... kv) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        // computeIfAbsent gathers repeated keys into one list, the same shape the filter returns.
        for (int i = 0; i < kv.length; i += 2) map.computeIfAbsent(kv[i], k -> new ArrayList<>()).add(kv[i + 1]);
        return map;
    }

    private static List<String> list(String... values) {
        // Copies into an ArrayList so the list can be resized, which the fixed-size Arrays.asList
        // view cannot.
        return new ArrayList<>(Arrays.asList(values));
    }
}
