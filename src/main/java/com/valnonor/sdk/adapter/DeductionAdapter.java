/*
 * Binds each DeductionInfo of the held list to a row of pay_deduction_item, either recycled or
 * newly inflated. Layout and view ids are looked up by name through MResource. The list is kept by
 * reference, so each call reflects what the list holds at that moment.
 */
package com.valnonor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.util.MResource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the deduction dialog: name, amount taken off and the smallest order it applies to.
 * Rows that this order can't use (av not "1") are dimmed. Shows the list it is given, which the
 * load task fills.
 */
public class DeductionAdapter extends BaseAdapter {
    private final Context context;
    private final List<DeductionInfo> list;

    public DeductionAdapter(Context context, List<DeductionInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, as ListView rows must be; later calls
            // reuse the row through convertView.
            convertView = LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "layout", "pay_deduction_item"), parent, false);
        }
        DeductionInfo info = list.get(position);
        // Locale.US fixes '.' as the decimal separator whatever the device locale. For example,
        // money 5 shows as "-5.00" and payMoney 30 as "满30.00可用".
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        ((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "pay_deduction_name")))
                .setText(info.name);
        ((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "pay_deduction_money")))
                .setText("-" + format.format(info.money));
        ((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "pay_deduction_condition")))
                .setText("满" + format.format(info.payMoney) + "可用");
        // Set on every bind because a recycled row keeps the alpha of the coupon it showed before.
        // av "1" gives full opacity; anything else, including the default "", gives 0.4.
        convertView.setAlpha("1".equals(info.getAv()) ? 1f : 0.4f);
        return convertView;
    }
}
