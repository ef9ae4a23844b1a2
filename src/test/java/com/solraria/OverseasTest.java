/*
 * Robolectric tests of the overseas section: reaching its home from the shop's category grid, the
 * project and organ lists and details, filtering cases by category, the discovery lists and a
 * search limited to one country. Lists are checked through their rows as text, so the assertions
 * match labels and prices rather than views. One test adds a backend record and runs the returned
 * undo action in a finally block, so that the extra record does not stay after that test.
 */
package com.solraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraria.OverseasSpecial.activity.OverseasSpecialActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialCasesActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialFindActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialMemorabiliaActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialNewsActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialOrganDetailsActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialProjectActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialProjectDetailsActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialRaidersActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.activity.SearchActivity;
import com.solraria.stubserver.Backend;

import org.junit.Test;

import java.util.List;

/** The overseas special section: home, projects, organs, cases, discoveries and search (jobs 49-54). */
public class OverseasTest extends AppTestBase {

    @Test
    public void overseasHomeFromTheShopCategories() {
        MainActivity main = start(MainActivity.class);
        AdapterView<?> grid = main.findViewById(R.id.gridview);
        // The grid is scanned for the cell whose texts include the overseas medical label. The
        // last match wins, and if there is no match overseas stays null and the click throws.
        View overseas = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (texts(cell).contains("海外医疗")) {
                overseas = cell;
            }
        }
        overseas.performClick();
        Intent intent = next(main);
        assertEquals(OverseasSpecialActivity.class.getName(), intent.getComponent().getClassName());
        // The category passes id "2", and with it the home screen lists exactly two organs.
        assertEquals("2", intent.getStringExtra("id"));
        OverseasSpecialActivity home = start(OverseasSpecialActivity.class, intent);
        List<String> organs = rows((ListView) home.findViewById(R.id.listview));
        assertEquals(2, organs.size());
        assertTrue(organs.toString(), organs.toString().contains("东京精密体检中心"));
        click(home, R.id.ll_find);
        assertEquals(OverseasSpecialFindActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.ll_cases);
        assertEquals(OverseasSpecialCasesActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void overseasProjectsAndAProject() {
        OverseasSpecialActivity home = start(OverseasSpecialActivity.class, new Intent().putExtra("id", "2"));
        click(home, R.id.ll_project);
        // a project that has no earnest price yet is listed too
        Runnable unpriced = Backend.add("projects", "name", "京都温泉疗养", "organId", 107, "categoryId", 201, "countryId", "5003");
        OverseasSpecialProjectActivity projects;
        try {
            projects = start(OverseasSpecialProjectActivity.class, next(home));
        } finally {
            unpriced.run();
        }
        ListView list = projects.findViewById(R.id.listview);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.toString().contains("东京PET-CT精密体检"));
        // The unpriced project is still listed, with its price shown as ￥0.00.
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("京都温泉疗养") && row.contains("￥0.00")));
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = next(projects);
        OverseasSpecialProjectDetailsActivity details = start(OverseasSpecialProjectDetailsActivity.class, intent);
        assertEquals("东京PET-CT精密体检", text(details, R.id.tv_name));
        click(details, R.id.ll_collects);
        // Collecting without a login opens LoginActivity instead of collecting.
        assertEquals(LoginActivity.class.getName(), next(details).getComponent().getClassName());
        click(details, R.id.tv_buynow);
        // The buy button opens a web consultation page whose URL carries project id 1014.
        Intent consult = next(details);
        assertEquals(MillionRedEnvelopeCampaignWebViewActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("https://web.example/#/personalspecial?projectId=1014", consult.getStringExtra("url"));
    }

    @Test
    public void anOverseasOrgan() {
        OverseasSpecialProjectDetailsActivity project = start(OverseasSpecialProjectDetailsActivity.class,
                new Intent().putExtra("id", "1015"));
        click(project, R.id.ll_organ);
        Intent organIntent = next(project);
        OverseasSpecialOrganDetailsActivity organ = start(OverseasSpecialOrganDetailsActivity.class, organIntent);
        assertEquals("大阪抗衰老诊所", text(organ, R.id.tv_name));
        AdapterView<?> featured = organ.findViewById(R.id.mygridview_project);
        assertTrue(rows(featured).toString(), rows(featured).toString().contains("干细胞抗衰疗程"));
        AdapterView<?> cases = organ.findViewById(R.id.mygridview_cases);
        assertTrue(rows(cases).toString(), rows(cases).toString().contains("抗衰老疗程一年回访"));
        // an organ whose details did not load has no navigation to show
        OverseasSpecialOrganDetailsActivity gone = start(OverseasSpecialOrganDetailsActivity.class, new Intent().putExtra("id", "999"));
        click(gone, R.id.tv_daohang);
        assertEquals("暂无导航信息", toast());
    }

    @Test
    public void overseasCases() {
        OverseasSpecialCasesActivity cases = start(OverseasSpecialCasesActivity.class);
        AdapterView<?> categories = cases.findViewById(R.id.gridview);
        // There are three case categories, and choosing position 1 narrows the case list to a
        // single case.
        assertEquals(3, categories.getAdapter().getCount());
        AdapterView<?> list = cases.findViewById(R.id.mygridview_cases);
        assertTrue(rows(list).toString(), rows(list).toString().contains("东京体检早筛发现早期病灶"));
        categories.performItemClick(null, 1, 0);
        settle();
        List<String> shown = rows(list);
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("抗衰老疗程一年回访"));
        list.getAdapter().getView(0, null, (ViewGroup) list).performClick();
        Intent page = next(cases);
        assertEquals(MillionRedEnvelopeCampaignWebViewActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void overseasDiscoveries() {
        OverseasSpecialFindActivity find = start(OverseasSpecialFindActivity.class);
        ListView list = find.findViewById(R.id.listview);
        // The discovery list shows two section rows. Clicking the title of row 1 opens the guides
        // screen at index 0.
        assertEquals("[海外资讯|, 就医攻略|]", rows(list).toString());
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_title).performClick();
        Intent guides = next(find);
        assertEquals(OverseasSpecialRaidersActivity.class.getName(), guides.getComponent().getClassName());
        assertEquals(0, guides.getIntExtra("index", -1));
        click(find, R.id.ll_news);
        OverseasSpecialNewsActivity news = start(OverseasSpecialNewsActivity.class, next(find));
        // shown reads the recycler of each newly started list screen, which must contain its first
        // known entry.
        assertTrue(rows((RecyclerView) shown(news, R.id.recyclerview)).toString().contains("赴日医疗签证办理指南"));
        click(find, R.id.ll_raiders);
        OverseasSpecialRaidersActivity raiders = start(OverseasSpecialRaidersActivity.class, next(find));
        assertTrue(rows((RecyclerView) shown(raiders, R.id.recyclerview)).toString().contains("我的东京体检之旅"));
        click(find, R.id.ll_memorabilia);
        OverseasSpecialMemorabiliaActivity memorabilia = start(OverseasSpecialMemorabiliaActivity.class, next(find));
        assertTrue(rows((RecyclerView) shown(memorabilia, R.id.recyclerview)).toString().contains("东京精密体检中心开业十周年"));
    }

    @Test
    public void overseasSearch() {
        OverseasSpecialActivity home = start(OverseasSpecialActivity.class, new Intent().putExtra("id", "2"));
        click(home, R.id.ll_search);
        Intent intent = next(home);
        // Search from the overseas home passes country 5003. The results must include the overseas
        // project and organ and exclude the domestic checkup package.
        assertEquals("5003", intent.getStringExtra("countryId"));
        SearchActivity search = start(SearchActivity.class, intent);
        TextView box = search.findViewById(R.id.et_search);
        box.setText("体检");
        // The search runs on the IME search action rather than a button, and the settle afterwards
        // lets the results load.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView list = search.findViewById(R.id.listview);
        String found = rows(list).toString();
        assertTrue(found, found.contains("东京PET-CT精密体检") && found.contains("东京精密体检中心") && !found.contains("入职基础体检套餐"));
    }
}
