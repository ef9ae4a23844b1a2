/*
 * Shows saved AddressListInfo entries in address_listview_item rows: name, phone, the joined
 * address and a default tag. Each row has an edit area that passes its entry to the EditAddress
 * callback. The adapter registers itself with setDataSource, so IDLAdapter takes rows from
 * loadData, with row i mapped to element i. setData swaps the list, addDatas appends, and destroy
 * empties it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.AddressListInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends IDLAdapter implements IDLAdapter.DataSource {


    private final Context context;
    private Activity activity;
    /**
     * Set through setEditAddress and read back through getOnOrder. It must be set before any edit
     * area is tapped.
     */
    private AddressListAdapter.EditAddress editAddress;

    public EditAddress getOnOrder() {
        return editAddress;
    }

    public void setEditAddress(EditAddress onOrder) {
        this.editAddress = onOrder;
    }

    public AddressListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(final int i, View view, Object datad) {
        if (datad == null) {
            return;
        }

        final AddressListInfo addressListInfo = (AddressListInfo) datad;

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);

        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        RelativeLayout rl_edit = (RelativeLayout) view.findViewById(R.id.rl_edit);

        tv_name.setText(addressListInfo.getAddressName() + "");
        tv_phone.setText(addressListInfo.getAddressMobile() + "");
        // The four parts are joined with no separator, so parts A, B, C and D display as ABCD.
        tv_address.setText(addressListInfo.getProvince() + addressListInfo.getCity() + addressListInfo.getArea() + addressListInfo.getAddressDetail());

        // Only 0 hides the default tag; any other value shows it.
        if (addressListInfo.getIfDefault()==0){
            tv_tag.setVisibility(View.GONE);
        }else {
            tv_tag.setVisibility(View.VISIBLE);
        }


        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddress.editAddress(addressListInfo);
            }
        });

    }


    @Override
    public int getLayoutResId(int i) {
        return R.layout.address_listview_item;
    }

    private List<AddressListInfo> data = new ArrayList<>();

    @Override
    public List<?> loadData(IDLAdapter idlAdapter) {
        return data;
    }

    @Override
    public int getDataIndex(int i) {
        return i;
    }

    /**
     * Passing a different list first empties the previous one, which may be a list the caller
     * handed in earlier, then keeps the new one by reference. Null only empties the current list.
     */
    public void setData(List<AddressListInfo> datas) {
        if (datas != this.data) {
            this.data.clear();
        }
        if (datas != null) {
            this.data = datas;
        }
    }

    public void addDatas(List<AddressListInfo> datas) {
        if (datas != null) {
            data.addAll(datas);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    public interface EditAddress {
        void editAddress(AddressListInfo addressInfo);
    }

}
