// Adapter: the app's obfuscated name for RecyclerView.OnScrollListener (support recyclerview-v7 28).
package android.support.v7.widget;

public abstract class by extends RecyclerView.OnScrollListener {

    public void a(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }
}
