/*
 * Lists subcategory names in a RecyclerView, one sub_cat_layout row per Category, with a divider
 * under every row except the last. onBindViewHolder reads the entry at the position and puts its
 * subcategory name through capitalize, which changes the name to title case. It then sets the
 * divider's visibility.
 */
package com.weldera.app.weldera.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.CategoryItemHolder> {
    private ArrayList<Category> categoryArrayList;
    private Context context;

    public SubcategoryAdapter(ArrayList<Category> categoryArrayList, Context context) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through the adapter's own context, with parent supplying layout params but not
        // attached.
        View view = LayoutInflater.from(context).inflate(R.layout.sub_cat_layout, parent, false);
        return new CategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryItemHolder holder, int position) {
        Category category = categoryArrayList.get(position);
        holder.sub_cat_name.setText(capitalize(category.getSubcategoryName()));
        // position + 1 equals the size only for the final row; with four items, position 3 hides
        // its divider.
        if (position + 1 == categoryArrayList.size()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sub_cat_name)
        TextView sub_cat_name;
        @BindView(R.id.divider)
        View divider;

        public CategoryItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Capitalizes each run of ASCII letters, making the first letter upper case and the rest lower
     * case, so "car WASH-service" becomes "Car Wash-Service". str must be non-null, because it is
     * handed straight to the matcher.
     */
    private String capitalize(String str)
    {
        StringBuffer s = new StringBuffer();
        // CASE_INSENSITIVE lets [a-z] match capitals as well, so already-capitalized words are
        // matched and normalized too.
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);

        while (m.find()){
            m.appendReplacement(s,m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }

        // appendTail copies whatever follows the last match, such as trailing digits or spaces,
        // and an input with no letters comes back unchanged.
        return m.appendTail(s).toString();
    }

}
