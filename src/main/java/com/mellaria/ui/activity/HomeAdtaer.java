/*
 * Adapts a list of usersbean into list rows built from activity_homelv_item. getView inflates a
 * row only when no recycled view is offered, and keeps its ViewHolder in the view's tag. It then
 * loads the cover with Glide and fills the name, views, score, price and up to two labels.
 * getCount follows the list's size, item ids are positions, and getItem gives no item.
 */
package com.mellaria.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellaria.R;
import com.mellaria.bean.usersbean;
import com.mellaria.util.RoundImagecfView;

import java.util.List;

//列表上的数据
public class HomeAdtaer extends BaseAdapter {
    /**
     * Kept as passed, not copied, and read on every getCount and getView call, so it must be
     * non-null, and changes to it show up when the list view asks again.
     */
    public List<usersbean> users;
    private Context mContext;
    private LayoutInflater inflater;

    public HomeAdtaer(Context context, List<usersbean> users) {
        this.mContext = context;
        this.users = users;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is reached through users instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // ViewHolder对象作用：可以避免多次调用getView()加载布局
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_homelv_item, null);
            //实例化viewholder
            viewHolder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled row skips both inflation and the view
            // lookups at its next bind.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图片 缓存更改
        RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide replaces any earlier request on the same image view, so a recycled row does not
        // end up showing the previous user's cover.
        Glide.with(mContext).load(users.get(position).getCover())                     //加载图片
                .apply(options).into(viewHolder.cartPhoto);

        //设置数据
        viewHolder.cartNamecle.setText(users.get(position).getName());
        viewHolder.cartName1.setText(users.get(position).getViews());


        viewHolder.cartName3.setText(users.get(position).getScore());
        // The price gets a 果币 suffix; for example, a price of 30 shows as 30果币.
        viewHolder.cartName5.setText(users.get(position).getPrice() + "果币");

        // Only the first two labels are shown. A label view whose label is missing is cleared, so
        // a recycled row keeps none of its last user's labels.
        if (users.get(position).getLabels().size() > 0) {
            // getLabels must return a list, possibly empty, for every user.
            viewHolder.type.setText(users.get(position).getLabels().get(0).getName());
        } else {
            viewHolder.type.setText("");
        }
        if (users.get(position).getLabels().size() > 1) {
            viewHolder.type2.setText(users.get(position).getLabels().get(1).getName());
        } else {
            viewHolder.type2.setText("");
        }
        return convertView;
    }

    /**
     * Caches a row's views; the annotated fields are filled from the row by ButterKnife.inject in
     * the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.cart_photo)
        RoundImagecfView cartPhoto;
        @InjectView(R.id.cart_namecle)
        TextView cartNamecle;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.type2)
        TextView type2;
        @InjectView(R.id.cart_name1)
        TextView cartName1;
        @InjectView(R.id.cart_name2)
        TextView cartName2;
        @InjectView(R.id.cart_name3)
        TextView cartName3;
        @InjectView(R.id.cart_name4)
        TextView cartName4;
        @InjectView(R.id.cart_name5)
        TextView cartName5;
        @InjectView(R.id.cart_name6)
        TextView cartName6;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
