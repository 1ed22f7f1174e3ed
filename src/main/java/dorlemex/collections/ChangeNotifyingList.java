package dorlemex.collections;

import dorlemex.callbacks.IndexListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that tells its listener after every change, with the index the change touched (-1 when
 * it touched the whole list).
 */
public class ChangeNotifyingList<T> extends ArrayList<T>
{
	private IndexListener listener;

	public ChangeNotifyingList()
	{
		super();
	}

	public ChangeNotifyingList(int capacity)
	{
		super(capacity);
	}

	public void setListener(IndexListener listener)
	{
		this.listener = listener;
	}

	protected void notifyListener(int index)
	{
		IndexListener temp = this.listener;
		if (temp != null)
			temp.onIndexChanged(index);
	}

	@Override
	public boolean add(T item)
	{
		boolean added = super.add(item);
		notifyListener(size() - 1);
		return added;
	}

	@Override
	public void add(int index, T item)
	{
		super.add(index, item);
		notifyListener(index);
	}

	@Override
	public boolean addAll(Collection<? extends T> items)
	{
		boolean added = super.addAll(items);
		notifyListener(-1);
		return added;
	}

	@Override
	public T set(int index, T item)
	{
		T old = super.set(index, item);
		notifyListener(index);
		return old;
	}

	@Override
	public T remove(int index)
	{
		T removed = super.remove(index);
		notifyListener(index);
		return removed;
	}

	@Override
	public boolean remove(Object item)
	{
		int index = indexOf(item);
		if (index < 0)
			return false;
		remove(index);
		return true;
	}

	@Override
	public void clear()
	{
		super.clear();
		notifyListener(-1);
	}

	/**
	 * Takes the item at from out and puts it back at to, shifting the items between.
	 */
	public void moveItem(int from, int to)
	{
		super.add(to, super.remove(from));
		notifyListener(to);
	}
}
