/*
 * Lists past tourist accounts and reports taps and deletions to a listener. The view and its
 * adapter share one LinkedList, so changes to it appear after notifyDataSetChanged. Each row's
 * delete icon carries its row position as a tag. The shared delete handler reads that tag, removes
 * the entry, refreshes the list and passes the remaining entries on. setData appends to what is
 * already held rather than replacing it.
 */
package com.kwai.google.user.login.touristlogin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.google.bean.login.tourist.TouristsHistoryBean;

import java.util.LinkedList;
import java.util.List;

public class TouristsHistoryView extends FrameLayout {

    private ListView historyLV;
    private AccountAdapter adapter;
    //data
    private LinkedList<TouristsHistoryBean> datas;
    /**
     * Null until setAccountListener is called; while it is null, delete taps remove nothing.
     */
    private KwaiHistoryAccountListener accountListener;

    public TouristsHistoryView(Context context) {
        this(context,null);
    }

    public TouristsHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, ResourceManager.findLayoutByName(context,"kwai_oversea_tourists_history_view"),this);

        datas = new LinkedList<>();

        initView();
    }

    private void initView() {
        historyLV = findViewById(ResourceManager.findIdByName(getContext(),"lv_history"));
        // The adapter gets this same list instance, so edits to datas are exactly what the rows
        // show.
        adapter = new AccountAdapter(datas);
        adapter.setDeleteListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if(accountListener != null) {
                    // The tag is the position stored by getView. Removal comes before the refresh
                    // so the entry disappears, and the listener gets the shrunken list: deleting
                    // position 1 of three accounts passes 1 and a list of two.
                    int position = (int)view.getTag();
                    datas.remove(position);
                    adapter.notifyDataSetChanged();
                    accountListener.itemDelete(position, datas);
                }

            }
        });
        historyLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes datas directly because rows map one to one onto the
                // list.
                accountListener.itemClick(datas.get(position));
            }
        });
        historyLV.setAdapter(adapter);
    }

    public void setAccountListener(KwaiHistoryAccountListener accountListener) {
        this.accountListener = accountListener;
    }

    public void setData(List<TouristsHistoryBean> data) {
        if(data != null) {
            // Appends to existing entries, so passing the same list twice shows each account
            // twice; null is ignored.
            datas.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and can change what the view shows.
     */
    public LinkedList<TouristsHistoryBean> getData() {
        return datas;
    }

    private static class AccountAdapter extends BaseAdapter {

        private List<TouristsHistoryBean> datas;
        private OnClickListener deleteListener;

        public void setDeleteListener(OnClickListener deleteListener) {
            this.deleteListener = deleteListener;
        }

        public AccountAdapter(List<TouristsHistoryBean> datas) {
            this.datas = datas;
            // A null list is replaced by an empty one that only the adapter holds.
            if(this.datas == null) {
                this.datas = new LinkedList<TouristsHistoryBean>();
            }
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they shift after a delete.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated and wired only when no recycled view is given. The delete listener
            // is attached once per inflated row, so it must be set before rows are first drawn.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(ResourceManager.findLayoutByName(parent.getContext(),"kwai_oversea_tourists_history_item_view"), null);
                holder = new ViewHolder();
                holder.nameTV = convertView.findViewById(ResourceManager.findIdByName(parent.getContext(),"tv_name"));
                holder.deleteIV = convertView.findViewById(ResourceManager.findIdByName(parent.getContext(),"iv_delete"));

                if(deleteListener != null) {
                    holder.deleteIV.setOnClickListener(deleteListener);
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set on every bind, not just on inflate, because recycled rows move to new positions
            // and a stale tag would delete the wrong entry.
            holder.deleteIV.setTag(position);//设置隐藏的数据源位置
            holder.nameTV.setText(datas.get(position).getName());
            return convertView;
        }
    }

    private static class ViewHolder {
        private TextView nameTV;
        private ImageView deleteIV;
    }

    /**
     * itemDelete receives the removed position and the list as it stands after removal.
     */
    public interface KwaiHistoryAccountListener {

        public void itemClick(TouristsHistoryBean data);

        public void itemDelete(int position, List<TouristsHistoryBean> remainData);
    }
}
