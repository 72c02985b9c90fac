// Stands for io.objectbox.internal.CursorFactory (shrunk name s.a.i.a).
package s.a.i;

public interface a<T> extends io.objectbox.internal.CursorFactory<T> {
}
