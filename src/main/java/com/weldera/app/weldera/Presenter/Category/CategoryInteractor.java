/*
 * Two callback contracts. One reports the start, the resulting list or the failure of a category
 * load. The other takes a context, URL and request code to start a load.
 */
package com.weldera.app.weldera.Presenter.Category;

import android.content.Context;

import com.weldera.app.weldera.Models.Category;

import java.util.ArrayList;

public interface CategoryInteractor {


    interface onDataLoadListener{

        void onStartDataLoading();

        void onCategoryDataFinished(ArrayList<Category> categories);

        void onErrorListener();


    }

    interface locationListener{
        void onChooseLocationListener(Context context, String url, int requestCode);
    }
}
