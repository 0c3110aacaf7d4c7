package obvonix.hcpro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the labels that search hands it, one title a row.
 */
public class SearchAdapter extends BaseAdapter {
    private ArrayList<SearchItem> itemList;

    public SearchAdapter(ArrayList<SearchItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_item_title)).setText(itemList.get(position).getTitle());
        return convertView;
    }

    public void addItem(String title) {
        itemList.add(new SearchItem(title));
    }
}
