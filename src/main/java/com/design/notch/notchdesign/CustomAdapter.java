/*
 * Supplies each grid cell with one image, taking the foreground drawable from designs and the
 * background drawable from back at the same position. The cell count comes from designs alone, so
 * back must hold at least as many entries or getView goes past its end. Each call inflates a new
 * cell from the gridview layout.
 */
package com.design.notch.notchdesign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CustomAdapter extends BaseAdapter {
    Context context;
    private final int[] designs,back;
    private final LayoutInflater inflater;

    public CustomAdapter(Context applicationContext, int[] designs,int back[]) {
        this.context = applicationContext;
        this.designs = designs;
        this.back = back;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return designs.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.gridview, null);
        ImageView design = view.findViewById(R.id.design);
        design.setImageResource(designs[i]);
        design.setBackgroundResource(back[i]);
        return view;
    }
}
