// Stands for io.objectbox.internal.IdGetter (shrunk name s.a.i.b).
package s.a.i;

public interface b<T> extends io.objectbox.internal.IdGetter<T> {
}
