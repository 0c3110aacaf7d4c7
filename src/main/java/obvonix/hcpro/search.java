/*
 * Lets the user find an entry among the five menu arrays held as static fields of start. onCreate
 * merges them into one case-insensitively sorted array, shows it in a list, and refilters it on
 * every text change through search_eq. Tapping an entry opens reference for titles starting with
 * "ref :" and equation otherwise, passing the title as eq_id. An optional search_keyword extra
 * prefills the filter. A successful result from the opened screen is handed back to this screen's
 * caller, and the toolbar sort item reorders the items currently shown.
 */
package obvonix.hcpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static obvonix.hcpro.start.lv0_menu;
import static obvonix.hcpro.start.lv1_menu;
import static obvonix.hcpro.start.lv2_menu;
import static obvonix.hcpro.start.lv3_menu;
import static obvonix.hcpro.start.lv4_menu;
import static obvonix.hcpro.start.setting_fullscreen;

public class search extends AppCompatActivity {
    Intent intent;
    Intent equation_intent;
    String eq_id;

    /*-----search equation------*/
    SearchAdapter adapter;
    private EditText editSearch;
    private ListView listView;
    private List<String> list;
    /**
     * Sized from the five start arrays when the field is initialised, so those arrays must already
     * be set when the activity is constructed; onCreate fills it in order lv0 to lv4.
     */
    String[] lv_menu_total = new String[lv0_menu.length + lv1_menu.length + lv2_menu.length + lv3_menu.length + lv4_menu.length];
    private ArrayList<String> arraylist; // the ArrayList used to hold all the data of the ListView
    /**
     * Flipped before each sort, so the first tap of the sort item gives descending order and the
     * next gives ascending.
     */
    boolean sort_order = true;

    // Items shown by the adapter
    ArrayList<SearchItem> itemList = new ArrayList<SearchItem>() ;
    /*------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Follows the fullscreen setting from start each time the screen is created.
        if (setting_fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /*---------------------------------------------------------------------*/

        Toolbar toolbar = (Toolbar) findViewById(R.id.search_tb);
        setSupportActionBar(toolbar);

        /*---------------------------------------------------------------------*/
        System.arraycopy(lv0_menu, 0, lv_menu_total, 0, lv0_menu.length);
        // Each copy starts at the summed length of the arrays before it; e.g. with lengths 3, 4
        // and 2 for lv0 to lv2, lv2 lands at indexes 7 and 8.
        System.arraycopy(lv1_menu, 0, lv_menu_total, lv0_menu.length, lv1_menu.length);
        System.arraycopy(lv2_menu, 0, lv_menu_total, lv0_menu.length + lv1_menu.length,
                lv2_menu.length);
        System.arraycopy(lv3_menu, 0, lv_menu_total, lv0_menu.length + lv1_menu.length +
                lv2_menu.length, lv3_menu.length);
        System.arraycopy(lv4_menu, 0, lv_menu_total, lv0_menu.length + lv1_menu.length +
                lv2_menu.length + lv3_menu.length, lv4_menu.length);
        // Case-insensitive sort, so "abc" comes before "Abd"; search_eq relies on this order being
        // shared index for index with arraylist.
        Arrays.sort(lv_menu_total, String.CASE_INSENSITIVE_ORDER);

        /*--------------------------------------*/

        editSearch = (EditText) findViewById(R.id.search_et_keyword);

        adapter = new SearchAdapter(itemList);
        listView = (ListView) findViewById(R.id.search_lv_equationList);
        listView.setAdapter(adapter);

        // The initial fill shows every entry, the same as an empty query.
        for (int i = 0; i < lv_menu_total.length; i++)
            adapter.addItem(lv_menu_total[i]);


        /*--------------------------------------*/

        list = new ArrayList<String>(Arrays.asList(lv_menu_total));

        // Copy all the elements from lv_menu_total into arraylist
        arraylist = new ArrayList<String>();
        // arraylist is copied from the array after sorting, so index i in arraylist names the same
        // entry as lv_menu_total[i].
        arraylist.addAll(list);

        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Reads the whole field rather than the changed part, so each change reruns the
                // filter over the full set.
                String search_text = editSearch.getText().toString();
                search_eq(search_text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // get item

                SearchItem item = (SearchItem)parent.getItemAtPosition(position) ;

                eq_id = item.getTitle();

                // Titles starting with the five characters "ref :" go to the reference screen;
                // e.g. "ref : units" opens reference, and any other title opens equation.
                if(eq_id.substring(0,5).equals("ref :"))
                    intent = new Intent(search.this, reference.class);
                else
                    intent = new Intent(search.this, equation.class);
                intent.putExtra("eq_id", eq_id);

                // Request code 3; the answer arrives in onActivityResult.
                startActivityForResult(intent, 3);
            }
        });

        /* optional keyword passed by the caller */
        equation_intent = getIntent();
        String search_keyword = equation_intent.getStringExtra("search_keyword");

        // Setting the text also fires afterTextChanged, because the watcher is already registered,
        // so the filter runs there as well as in the direct call below.
        if(search_keyword != null) {
            Snackbar.make(getWindow().getDecorView().getRootView(), "INDEX : " + search_keyword, Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            editSearch.setText(search_keyword);
            search_eq(search_keyword);
        }
    }

    public void search_eq(String search_text) {
        // Clearing first means each call rebuilds from scratch, so any order applied from the sort
        // menu is replaced by the base sorted order.
        itemList.clear();
        // Search Filter
        int textLength = search_text.length();
        if (textLength == 0) {
            for (int i = 0; i < lv_menu_total.length; i++)
                adapter.addItem(lv_menu_total[i]);
        } else {
            for (int i = 0; i < arraylist.size(); i++) {
                // Case-insensitive substring match: "SIN" matches "Sine rule". The test reads
                // arraylist but adds lv_menu_total[i], which holds the same string at the same
                // index.
                if (arraylist.get(i).toLowerCase().contains(search_text.toLowerCase())) {
                    adapter.addItem(lv_menu_total[i]);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /* Pass a successful result back to the caller */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded, with the child's data, and this screen then closes; any
        // other result leaves the search list open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sorting works on the items currently shown, which may be a filtered subset.
        if (id == R.id.eq_sort) {
            sort_order = !sort_order;

            if(sort_order){
                Comparator<SearchItem> comp=new Comparator<SearchItem>()
                {
                    public int compare(SearchItem a,SearchItem b)
                    {
                        // Plain String.compareTo, so this order is case-sensitive with uppercase
                        // before lowercase, unlike the case-insensitive load order; the result is
                        // reduced to -1, 0 or 1.
                        return a.getTitle().compareTo(b.getTitle())<0?-1: a.getTitle().compareTo(b.getTitle())==0?0:1;
                    }
                };

                Collections.sort(itemList, comp);
                adapter.notifyDataSetChanged();

                // The icon shows the order the next tap will apply.
                item.setIcon(R.drawable.ic_baseline_sort_reverse_black_24px);
                Snackbar.make(getWindow().getDecorView().getRootView(), "SORT ASCENDING ORDER", Snackbar.LENGTH_SHORT)
                .setAction("Action", null).show();
            }
            else{
                Comparator<SearchItem> comp=new Comparator<SearchItem>()
                {
                    public int compare(SearchItem a,SearchItem b)
                    {
                        // Signs swapped relative to the ascending comparator, giving descending
                        // order.
                        return a.getTitle().compareTo(b.getTitle())<0?1: a.getTitle().compareTo(b.getTitle())==0?0:-1;
                    }
                };

                Collections.sort(itemList, comp);
                adapter.notifyDataSetChanged();

                item.setIcon(R.drawable.ic_baseline_sort_black_24px);
                Snackbar.make(getWindow().getDecorView().getRootView(), "Sort Descending Order", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }
            return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
