/*
 * On click, marks the holder's item selected first, then reports the position fixed at
 * construction to the adapter's onItemClick callback.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.ListAdapter2;

public final class AdapterClickListener implements View.OnClickListener {
  public final ListAdapter2.ListViewHolder holder;
  public final ListAdapter2 owner;
  public final int position;

  public AdapterClickListener(ListAdapter2.ListViewHolder holder, ListAdapter2 owner, int position) {
    this.holder = holder;
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    holder.item.select();
    owner.onItemClick.invoke(Integer.valueOf(position));
  }
}
