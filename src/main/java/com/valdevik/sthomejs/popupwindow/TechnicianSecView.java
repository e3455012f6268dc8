/*
 * Inflates the technician second-level layout on demand, using the context given at construction.
 */
package com.valdevik.sthomejs.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valdevik.sthomejs.R;

/**
 * 动态加载技师二级视图
 */

public class TechnicianSecView {

    private Context context;

    public TechnicianSecView(Context context) {
        this.context = context;
    }


    public View secView(){
        // The parent is null, so the root's layout_ attributes are not applied and the view takes
        // its layout params from the container it is later added to.
        View secview = LayoutInflater.from(context).inflate(R.layout.layout_technician_sec, null);
        TextView btn_one = secview.findViewById(R.id.btn_one);
        TextView btn_two = secview.findViewById(R.id.btn_two);
        TextView btn_three = secview.findViewById(R.id.btn_three);

        return secview;
    }
}
