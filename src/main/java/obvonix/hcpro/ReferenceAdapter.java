package obvonix.hcpro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the rows that reference hands it: the title, the value with its unit, and a bar of
 * graph_value out of 1000 (a negative value gives an empty bar).
 */
public class ReferenceAdapter extends BaseAdapter {
    private ArrayList<ReferenceItem> itemList;

    public ReferenceAdapter(ArrayList<ReferenceItem> itemList) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_reference, parent, false);
        }
        ReferenceItem item = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.reference_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.reference_item_value)).setText(item.getValue() + " " + item.getUnit());
        ((ProgressBar) convertView.findViewById(R.id.reference_item_bar)).setProgress(Math.max(item.graph_value, 0));
        return convertView;
    }

    public void addItem(String title, String value, String unit, int graph_value) {
        itemList.add(new ReferenceItem(title, value, unit, graph_value));
    }
}
