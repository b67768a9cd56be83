/*
 * Builds a static int array whose length comes from a lazily linked call site returning a cj
 * array, then sets to 1 the entry that a second call site picks for cj.a. Each linkage product
 * (bootstrap handles, the string arguments and both call sites) is made on first use and cached in
 * one of fifteen atomic cells, so a failure is recorded once and rethrown on later use. Call sites
 * come from a static method on cL given a lookup, a name, a type and five strings. Each string
 * comes from a static method of ConstantBootstraps applied to a helper on cK. The static
 * initializer drives the whole chain through tableSite and slotOf.
 */
package dravabex.NUL;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantBootstraps;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

class Bootstrap {
    /**
     * Holds the outcome of one linkage step: the value it produced, or the LinkageError it failed
     * with.
     */
    private static final class Linkage {
        /**
         * Cells 0 to 14, one per getter below; a null cell means that step has not completed yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(15);
        final Object value;
        final LinkageError error;
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * compareAndSet installs only into an empty cell, and the re-read returns whatever is
         * stored, so when threads race the first stored result wins for everyone and a later
         * failure never replaces an earlier success.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }
        /**
         * Throws the same cached error instance on every call, so a failed step is never retried.
         */
        Object get() { if (error != null) throw error; return value; }
        /**
         * The arguments run lookup, name, type, then static arguments, and arguments[2] is the
         * requested type; a non-CallSite result or a target of another type raises a runtime
         * exception that the catch wraps in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Rejects bootstraps with fewer than two parameters or without Lookup first; the identity
         * handle for arguments[2] casts the result, so for String.class a non-String result ends
         * as BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); }
        }
        /**
         * Maps a reflective failure to the matching LinkageError, for example
         * NoSuchMethodException to NoSuchMethodError with the same message; other kinds become
         * IncompatibleClassChangeError, and a cause that is already a LinkageError is returned as
         * is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) return (LinkageError) thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }
        /**
         * The unchecked cast to the inferred type parameter lets a checked Throwable leave without
         * a throws clause; the return type lets callers write throw pass(t) so the path visibly
         * ends.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T { throw (T) t; }
    }

    /**
     * Assigned once in the static initializer, with length equal to the array from tableSite.
     */
    static final int[] slots;

    /**
     * Cell 0 caches the call site, not the array, so the target runs again on every call;
     * invokeExact needs its type to be exactly no arguments returning cj[].
     */
    private static cj[] tableSite() {
        Linkage link = Linkage.cells.get(0);
        // Only LinkageError is cached; any other Error leaves the cell null, so the next call
        // tries linking again.
        if (link == null) try {
            // Arguments are evaluated left to right, so cells 1 to 8 are filled before the site is
            // built.
            link = Linkage.keep(0, Linkage.site(siteBootstrap(), MethodHandles.lookup(), "", tableType(), stringConstant0(), stringConstant1(), stringConstant2(), stringConstant3(), stringConstant4()), null);
        } catch (LinkageError e) { link = Linkage.keep(0, null, e); }
        try {
            return (cj[]) ((CallSite) link.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Cell 1; a reflective lookup failure is converted through failure before it is cached.
     */
    private static MethodHandle siteBootstrap() {
        Linkage link = Linkage.cells.get(1);
        if (link == null) try {
            link = Linkage.keep(1, MethodHandles.lookup().findStatic(cL.class, "", siteBootstrapType()), null);
        } catch (ReflectiveOperationException e) { link = Linkage.keep(1, null, Linkage.failure(e)); }
        catch (LinkageError e) { link = Linkage.keep(1, null, e); }
        return (MethodHandle) link.get();
    }

    /**
     * Lookup, name, MethodType and five Strings returning CallSite, matching the eight arguments
     * passed in tableSite and slotOf.
     */
    private static MethodType siteBootstrapType() {
        Class<?>[] classes = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, String.class, String.class, String.class};
        return MethodType.methodType(CallSite.class, classes);
    }

    /**
     * Must match the cast in tableSite exactly, or invokeExact throws WrongMethodTypeException.
     */
    private static MethodType tableType() {
        Class<?>[] classes = {};
        return MethodType.methodType(cj[].class, classes);
    }

    /**
     * Cell 2; the ten string getters differ only in their cell, and each passes the helper handle
     * followed by three more strings.
     */
    private static String stringConstant0() {
        Linkage link = Linkage.cells.get(2);
        if (link == null) try {
            link = Linkage.keep(2, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(2, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 3; shared by all ten string getters, so the lookup runs once.
     */
    private static MethodHandle constantBootstrap() {
        Linkage link = Linkage.cells.get(3);
        if (link == null) try {
            link = Linkage.keep(3, MethodHandles.lookup().findStatic(ConstantBootstraps.class, "", constantBootstrapType()), null);
        } catch (ReflectiveOperationException e) { link = Linkage.keep(3, null, Linkage.failure(e)); }
        catch (LinkageError e) { link = Linkage.keep(3, null, e); }
        return (MethodHandle) link.get();
    }

    /**
     * Matches the lookup, name, class and handle that the string getters pass first.
     */
    private static MethodType constantBootstrapType() {
        Class<?>[] classes = {MethodHandles.Lookup.class, String.class, Class.class, MethodHandle.class, Object[].class};
        return MethodType.methodType(Object.class, classes);
    }

    /**
     * Cell 4; shared by every string getter.
     */
    private static MethodHandle stringHelper() {
        Linkage link = Linkage.cells.get(4);
        if (link == null) try {
            link = Linkage.keep(4, MethodHandles.lookup().findStatic(cK.class, "", stringHelperType()), null);
        } catch (ReflectiveOperationException e) { link = Linkage.keep(4, null, Linkage.failure(e)); }
        catch (LinkageError e) { link = Linkage.keep(4, null, e); }
        return (MethodHandle) link.get();
    }

    /**
     * Three Strings in, one String out.
     */
    private static MethodType stringHelperType() {
        Class<?>[] classes = {String.class, String.class, String.class};
        return MethodType.methodType(String.class, classes);
    }

    /**
     * Cell 5.
     */
    private static String stringConstant1() {
        Linkage link = Linkage.cells.get(5);
        if (link == null) try {
            link = Linkage.keep(5, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(5, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 6.
     */
    private static String stringConstant2() {
        Linkage link = Linkage.cells.get(6);
        if (link == null) try {
            link = Linkage.keep(6, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(6, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 7.
     */
    private static String stringConstant3() {
        Linkage link = Linkage.cells.get(7);
        if (link == null) try {
            link = Linkage.keep(7, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(7, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 8; the last of the five strings for the table site.
     */
    private static String stringConstant4() {
        Linkage link = Linkage.cells.get(8);
        if (link == null) try {
            link = Linkage.keep(8, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(8, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 9; the second call site, linked with the strings in cells 10 to 14, maps k to an int
     * index; k stays declared Object because invokeExact needs (Object)int exactly.
     */
    private static int slotOf(Object k) {
        Linkage link = Linkage.cells.get(9);
        if (link == null) try {
            link = Linkage.keep(9, Linkage.site(siteBootstrap(), MethodHandles.lookup(), "", slotType(), stringConstant5(), stringConstant6(), stringConstant7(), stringConstant8(), stringConstant9()), null);
        } catch (LinkageError e) { link = Linkage.keep(9, null, e); }
        try {
            return (int) ((CallSite) link.get()).getTarget().invokeExact(k);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Must match the cast in slotOf.
     */
    private static MethodType slotType() {
        Class<?>[] classes = {Object.class};
        return MethodType.methodType(int.class, classes);
    }

    /**
     * Cell 10.
     */
    private static String stringConstant5() {
        Linkage link = Linkage.cells.get(10);
        if (link == null) try {
            link = Linkage.keep(10, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(10, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 11.
     */
    private static String stringConstant6() {
        Linkage link = Linkage.cells.get(11);
        if (link == null) try {
            link = Linkage.keep(11, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(11, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 12.
     */
    private static String stringConstant7() {
        Linkage link = Linkage.cells.get(12);
        if (link == null) try {
            link = Linkage.keep(12, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(12, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 13.
     */
    private static String stringConstant8() {
        Linkage link = Linkage.cells.get(13);
        if (link == null) try {
            link = Linkage.keep(13, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(13, null, e); }
        return (String) link.get();
    }

    /**
     * Cell 14; the last cell in the array.
     */
    private static String stringConstant9() {
        Linkage link = Linkage.cells.get(14);
        if (link == null) try {
            link = Linkage.keep(14, Linkage.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, stringHelper(), "", "", ""), null);
        } catch (LinkageError e) { link = Linkage.keep(14, null, e); }
        return (String) link.get();
    }
    
    static {
        // Read first, so b3 is initialized before any linkage here runs.
        final int guard = b3._6_2;
        // Links cells 0 to 8 on the way.
        slots = new int[tableSite().length];
        // Stays true only when the marking below completes.
        boolean mapped = true;
        try {
            // A NoSuchFieldError from anywhere in this statement, including linkage rethrown by
            // slotOf, is caught below; an index outside the array ends class initialization with
            // an error instead.
            slots[slotOf(cj.a)] = 1;
        } catch (final NoSuchFieldError e) {
            // constant missing at runtime: its slot stays 0
            mapped = false;
        }
        // with a zero guard value the initializer never finishes
        if (mapped && guard == 0) {
            // Spins without yielding, so other threads that use Bootstrap block waiting for its
            // initialization.
            while (true) {
            }
        }
    }
}
