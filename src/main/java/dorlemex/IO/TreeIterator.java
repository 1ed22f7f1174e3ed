/*
 * Breadth-first iterator over a folder tree that starts from the given folder and queues each
 * folder's subfolders when that folder is returned. For a root with subfolders A and B, where A
 * holds C, the order is root, A, B, C.
 */
package dorlemex.IO;

import java.util.ArrayDeque;

import java.util.Iterator;

class TreeIterator implements Iterator<FolderItem>
{
	final FolderItem root;
	ArrayDeque queue;

	@Override
	public FolderItem next() {
		// On an empty queue, ArrayDeque.removeFirst throws NoSuchElementException, as the Iterator
		// contract expects.
		return dequeue();
	}

	public TreeIterator(FolderItem root, FolderItem startFrom) {
		this.root = root;
		queue = new ArrayDeque();
		queue.addLast(startFrom);
	}

	@Override
	public boolean hasNext() {
		return !queue.isEmpty();
	}

	public FolderItem dequeue() {
		FolderItem item = (FolderItem) queue.removeFirst();
		for (Object child : item.getFolders()) {
			queue.addLast((FolderItem) child);
		}
		return item;
	}

	@Override
	public void remove() {
	}
}
