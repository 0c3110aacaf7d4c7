package obvonix.hcpro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the converted values that simple_converter hands it: the value and its unit a row.
 */
public class ConverterAdapter extends BaseAdapter {
    private ArrayList<ConverterItem> itemList;

    public ConverterAdapter(ArrayList<ConverterItem> itemList) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_converter, parent, false);
        }
        ConverterItem item = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.converter_item_value)).setText(item.getValue());
        ((TextView) convertView.findViewById(R.id.converter_item_unit)).setText(item.getUnit());
        return convertView;
    }

    public void addItem(String value, String unit) {
        itemList.add(new ConverterItem(value, unit));
    }
}
