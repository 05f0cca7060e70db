/*
 * Five small contracts: two start subcategory or product loads, one shows and hides progress, and
 * two report success or failure for each kind of load. None of them carries data.
 */
package com.weldera.app.weldera.Presenter.Category;

public interface GrocerySubCategoriesInterator {

    interface onStartLoadingSubcategories{

        void getSubcategories();
    }

    interface startLoadingProducts{

        void getProducstByCategories();
    }

    interface ProgressCallback{

        void showLoading();
        void hideLoading();
    }

    interface SubcategoriesCallback{

        void onSuccessfullyFinished();
        void onFailed();

    }

    interface ProductsCallback{

        void onProductsSuccessfullyLoad();
        void onFailed();

    }

}
