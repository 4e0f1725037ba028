/*
 * List adapter that shows each ECU as a single text row holding its localized name, looked up
 * through LibraryResourceManager.
 */
package app.continuations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velveria.carista.CommunicationActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.util.LibraryResourceManager;

public final class EcuListAdapter extends ArrayAdapter<Ecu> {

    public EcuListAdapter(CommunicationActivity context, Ecu[] ecus) {
        super(context, R.layout.ecu_list_item, ecus);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // convertView is reused when given, and ecu_list_item is inflated only otherwise.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            // The layout's root must be a TextView, since getView casts the whole row to one.
            v = vi.inflate(R.layout.ecu_list_item, parent, false);
        }

        ((TextView) v).setText(
                LibraryResourceManager.getString(getItem(position).getNameResId()));
        return v;
    }

}
