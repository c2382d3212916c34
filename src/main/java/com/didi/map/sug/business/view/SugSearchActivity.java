/*
 * Two static start methods store the caller's distance check in a static field, then launch this
 * page with the origin name, driver info, title and modify flag as extras. onCreate reads those
 * extras, builds an input box over a list in code, and sends every text change to search. search
 * posts to the text search service, tagging each request with a sequence number. Answers refill
 * the list behind the adapter through showPois. A tap runs onPoiClicked, which asks the stored
 * check and returns the place through finishWith, and onDestroy drops the stored check once the
 * page is really finishing.
 */
package com.didi.map.sug.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.sug.base.BaseModel;
import com.didi.map.sug.base.SugCallback;
import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.business.search.CheckDistanceModel;
import com.didi.map.sug.business.search.SearchService;
import com.didi.map.sug.SugConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sug search page: the text typed is sent to the text search, the places found are listed, and
 * the one tapped goes back to the caller (extra {@code params_poi}) once the distance check, when
 * one is set, lets it pass.
 *
 * @param <T> the place type the page lists
 */
public class SugSearchActivity<T extends POI> extends FragmentActivity {
    public static final String PARAMS_POI = "params_poi";
    static final String EXTRA_ORIGIN_NAME = "origin_name";
    static final String EXTRA_DRIVER_INFO = "driver_info";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MODIFY_DEST = "modify_dest";

    /**
     * The check of the page opened last; shared by the pages, cleared when one finishes (kept when
     * it is only re-created, e.g. on rotation).
     */
    private static CheckDistanceModel mCheckDistanceModel;

    /**
     * This is the adapter's own backing list: showPois changes this same list and then notifies,
     * so the list view shows what it holds, each row as its toString().
     */
    private final ArrayList<POI> pois = new ArrayList<>();
    private ArrayAdapter<POI> adapter;
    private SugDriverInfo driverInfo;
    private String originName;
    /**
     * Every search call raises this number, blank ones too, and an answer is shown only if it
     * still carries the latest number. Typing "a" then "ab" gives 1 and 2, so a reply to "a" that
     * arrives after "ab" was sent is dropped.
     */
    private int searchSeq;

    /** Read at each click, so a wrapper set in its place (by reflection) is the one that runs. */
    private AdapterView.OnItemClickListener mSearchListItemClickListener = (parent, view, position, id) -> {
        // A position outside the current places is ignored instead of throwing.
        if (position >= 0 && position < pois.size()) {
            onPoiClicked(pois.get(position));
        }
    };

    public static void start(Fragment fragment, CheckDistanceModel checker, String originName,
                             SugDriverInfo driverInfo, String title, int requestCode, boolean isModifyDest) {
        // It is stored before the launch so the new page finds it at click time; a second start
        // replaces the check for any page already open.
        mCheckDistanceModel = checker;
        fragment.startActivityForResult(intent(fragment.requireContext(), originName, driverInfo, title, isModifyDest), requestCode);
    }

    public static void start(Activity activity, CheckDistanceModel checker, String originName,
                             SugDriverInfo driverInfo, String title, int requestCode, boolean isModifyDest) {
        mCheckDistanceModel = checker;
        activity.startActivityForResult(intent(activity, originName, driverInfo, title, isModifyDest), requestCode);
    }

    private static Intent intent(Context context, String originName, SugDriverInfo driverInfo, String title, boolean isModifyDest) {
        return new Intent(context, SugSearchActivity.class)
                .putExtra(EXTRA_ORIGIN_NAME, originName)
                .putExtra(EXTRA_DRIVER_INFO, driverInfo)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MODIFY_DEST, isModifyDest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read back as Serializable, so intent() must put it as the same kind of extra.
        driverInfo = (SugDriverInfo) getIntent().getSerializableExtra(EXTRA_DRIVER_INFO);
        originName = getIntent().getStringExtra(EXTRA_ORIGIN_NAME);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or missing title keeps the page's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setSingleLine(true);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pois);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                mSearchListItemClickListener.onItemClick(parent, view, position, id));
        root.addView(input);
        root.addView(list);
        setContentView(root);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit with no delay; the sequence number, not a debounce,
                // keeps older answers off the screen.
                search(s.toString());
            }
        });
    }

    /** Asks the text search for the query; a blank query clears the list. */
    void search(String query) {
        final int seq = ++searchSeq;
        // Whitespace-only text counts as blank. The sequence number was already raised, so a late
        // answer to an earlier query cannot refill the cleared list.
        if (TextUtils.isEmpty(query.trim())) {
            showPois(null);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("query", query);
        // This may be null when the caller passed no origin name.
        params.put("origin_name", originName);
        if (driverInfo != null) {
            params.put("token", driverInfo.token);
            params.put("order_id", driverInfo.orderID);
        }
        // a non-empty host on the driver info wins over the configured one, as for the city list
        String host = driverInfo != null && !TextUtils.isEmpty(driverInfo.cityListHost)
                ? driverInfo.cityListHost : SugConfig.getInstance().getCityListHost();
        new BaseModel(this).createService(SearchService.class, host)
                .textSearch(params, new SugCallback<QueryAddress>() {
                    @Override
                    public void handleResult(QueryAddress result) {
                        // A null answer, a non-zero errno or a null result list all clear the list
                        // rather than keep the old places.
                        if (seq == searchSeq) showPois(result != null && result.errno == 0 ? result.result : null);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // A failed request clears the list, but only if no newer query was sent
                        // since.
                        if (seq == searchSeq) showPois(null);
                    }
                });
    }

    private void showPois(ArrayList<POI> found) {
        // Answers can arrive after the page has closed, and touching the adapter then is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        pois.clear();
        if (found != null) {
            pois.addAll(found);
        }
        adapter.notifyDataSetChanged();
    }

    private void onPoiClicked(POI poi) {
        // The field is read once into a local, so the same check is used even if the static field
        // changes while the check runs.
        CheckDistanceModel model = mCheckDistanceModel;
        if (model == null) {
            finishWith(poi);
            return;
        }
        model.checkDistance(this, poi, pass -> {
            // A failed check leaves the page open with no result, so another place can be picked.
            if (pass) {
                finishWith(poi);
            }
        });
    }

    private void finishWith(POI poi) {
        setResult(RESULT_OK, new Intent().putExtra(PARAMS_POI, poi));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            mCheckDistanceModel = null;
        }
    }
}
