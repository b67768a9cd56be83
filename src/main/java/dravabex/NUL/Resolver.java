/*
 * Runs a reflective call whose pieces are all reached through lazily linked call sites, and
 * returns its result as a long. b(String) chains four steps: obtain a class loader from E.class,
 * call invokeSite with bS.a, a null receiver and the loader plus message, turn the boxed result
 * into a long, and convert any checked failure through wrapError. Each call site and each String
 * constant it needs is built on first use and stored in one slot of Linkage.cells. A slot holds
 * either the linked value or the LinkageError that linking raised, so later calls see the same
 * outcome and never retry.
 */
package dravabex.NUL;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantBootstraps;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReferenceArray;

class Resolver implements cm {
  /**
   * The bootstrap argument is neither stored nor read, so every instance behaves the same.
   */
  Resolver(bS bootstrap) {
  }
  /**
   * Synchronized on the class, but it still builds a new instance on each call instead of reusing
   * one.
   */
  public static final synchronized Resolver new_(bS bootstrap) {
    return new Resolver(bootstrap);
  }
  // Invokes bS.a reflectively with the class loader of E and the given string, unboxing the result.
  public long b(String message) {
    // Order matters: findLoader must finish before the argument array exists, and the Long cast
    // throws ClassCastException if the call returns another type. Checked exceptions escape
    // invokeSite unchecked through Linkage.pass, so this catch receives them and rethrows whatever
    // wrapError returns.
    try { return findValue((Long) invokeSite(bS.a, null, new Object[]{findLoader(E.class), message})); } catch (IllegalAccessException | InvocationTargetException e) { throw wrapError(e); }
  }
  /**
   * Intentionally empty; it does nothing.
   */
  public void b() {
  }
  /**
   * Slot 0 holds a call site of type (Object)ClassLoader that is built from bootstrapHandle and
   * five String constants. A LinkageError raised while building is stored in the slot, and every
   * later call throws it again from get(). invokeExact needs the exact declared type, so the
   * target argument stays typed Object and the result is cast before it is returned.
   */
  private static ClassLoader findLoader(Object target) { Linkage linked = Linkage.cells.get(0); if (linked == null) try { linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", loaderType(), constantString0(), constantString1(), constantString2(), constantString3(), constantString4()), null); } catch (LinkageError error) { linked = Linkage.keep(0, null, error); } try { return (ClassLoader)((CallSite)linked.get()).getTarget().invokeExact(target); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  /**
   * Slot 1 caches the static bootstrap handle on cL that the call sites in slots 0, 9, 15 and 21
   * all share. A lookup failure is turned into a LinkageError by Linkage.failure, so every failure
   * path leaves the slot filled.
   */
  private static MethodHandle bootstrapHandle() { Linkage linked = Linkage.cells.get(1); if (linked == null) try { linked = Linkage.keep(1, MethodHandles.lookup().findStatic(cL.class, "", bootstrapType()), null); } catch (ReflectiveOperationException failure) { linked = Linkage.keep(1, null, Linkage.failure(failure)); } catch (LinkageError error) { linked = Linkage.keep(1, null, error); } return (MethodHandle)linked.get(); }
  /**
   * Lookup, name and MethodType, then five Strings: the shape Linkage.site passes when it calls
   * invokeWithArguments.
   */
  private static MethodType bootstrapType() { return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, String.class, String.class, String.class}); }
  private static MethodType loaderType() { return MethodType.methodType(ClassLoader.class, new Class[]{Object.class}); }
  /**
   * Slot 2 gets its String by running constantHandle with the lookup, a name, String.class,
   * constantArgHandle and three string arguments. The constant-string methods repeat this pattern
   * and differ only in their slot.
   */
  private static String constantString0() { Linkage linked = Linkage.cells.get(2); if (linked == null) try { linked = Linkage.keep(2, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(2, null, error); } return (String)linked.get(); }
  /**
   * Slot 3 is a static handle on ConstantBootstraps; every constantStringN passes it to
   * Linkage.constant as the bootstrap.
   */
  private static MethodHandle constantHandle() { Linkage linked = Linkage.cells.get(3); if (linked == null) try { linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ConstantBootstraps.class, "", constantBootstrapType()), null); } catch (ReflectiveOperationException failure) { linked = Linkage.keep(3, null, Linkage.failure(failure)); } catch (LinkageError error) { linked = Linkage.keep(3, null, error); } return (MethodHandle)linked.get(); }
  /**
   * The second parameter is String and the first is Lookup, so the checks in Linkage.constant
   * accept this shape.
   */
  private static MethodType constantBootstrapType() { return MethodType.methodType(Object.class, new Class[]{MethodHandles.Lookup.class, String.class, Class.class, MethodHandle.class, Object[].class}); }
  /**
   * Slot 4 caches a handle that takes three Strings and returns one; it reaches the constant
   * bootstrap as an argument and is not called here.
   */
  private static MethodHandle constantArgHandle() { Linkage linked = Linkage.cells.get(4); if (linked == null) try { linked = Linkage.keep(4, MethodHandles.lookup().findStatic(cK.class, "", stringArgsType()), null); } catch (ReflectiveOperationException failure) { linked = Linkage.keep(4, null, Linkage.failure(failure)); } catch (LinkageError error) { linked = Linkage.keep(4, null, error); } return (MethodHandle)linked.get(); }
  private static MethodType stringArgsType() { return MethodType.methodType(String.class, new Class[]{String.class, String.class, String.class}); }
  private static String constantString1() { Linkage linked = Linkage.cells.get(5); if (linked == null) try { linked = Linkage.keep(5, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(5, null, error); } return (String)linked.get(); }
  private static String constantString2() { Linkage linked = Linkage.cells.get(6); if (linked == null) try { linked = Linkage.keep(6, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(6, null, error); } return (String)linked.get(); }
  private static String constantString3() { Linkage linked = Linkage.cells.get(7); if (linked == null) try { linked = Linkage.keep(7, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(7, null, error); } return (String)linked.get(); }
  private static String constantString4() { Linkage linked = Linkage.cells.get(8); if (linked == null) try { linked = Linkage.keep(8, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(8, null, error); } return (String)linked.get(); }
  /**
   * Same pattern as findLoader, in slot 9, with type (Object)long; it fills the slot from
   * constantString5 through constantString9.
   */
  private static long findValue(Object boxed) { Linkage linked = Linkage.cells.get(9); if (linked == null) try { linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", valueType(), constantString5(), constantString6(), constantString7(), constantString8(), constantString9()), null); } catch (LinkageError error) { linked = Linkage.keep(9, null, error); } try { return (long)((CallSite)linked.get()).getTarget().invokeExact(boxed); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodType valueType() { return MethodType.methodType(long.class, new Class[]{Object.class}); }
  private static String constantString5() { Linkage linked = Linkage.cells.get(10); if (linked == null) try { linked = Linkage.keep(10, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(10, null, error); } return (String)linked.get(); }
  private static String constantString6() { Linkage linked = Linkage.cells.get(11); if (linked == null) try { linked = Linkage.keep(11, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(11, null, error); } return (String)linked.get(); }
  private static String constantString7() { Linkage linked = Linkage.cells.get(12); if (linked == null) try { linked = Linkage.keep(12, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(12, null, error); } return (String)linked.get(); }
  private static String constantString8() { Linkage linked = Linkage.cells.get(13); if (linked == null) try { linked = Linkage.keep(13, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(13, null, error); } return (String)linked.get(); }
  private static String constantString9() { Linkage linked = Linkage.cells.get(14); if (linked == null) try { linked = Linkage.keep(14, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(14, null, error); } return (String)linked.get(); }
  /**
   * Slot 15 links a site of type (Object, Object, Object[])Object. Its constants come from slots
   * 16 to 20. Linkage.pass lets the declared IllegalAccessException and InvocationTargetException
   * reach the caller unwrapped.
   */
  private static Object invokeSite(Object method, Object receiver, Object[] arguments) throws IllegalAccessException, InvocationTargetException { Linkage linked = Linkage.cells.get(15); if (linked == null) try { linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", invokeType(), constantString10(), constantString11(), constantString12(), constantString13(), constantString14()), null); } catch (LinkageError error) { linked = Linkage.keep(15, null, error); } try { return ((CallSite)linked.get()).getTarget().invokeExact(method, receiver, arguments); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodType invokeType() { return MethodType.methodType(Object.class, new Class[]{Object.class, Object.class, Object[].class}); }
  private static String constantString10() { Linkage linked = Linkage.cells.get(16); if (linked == null) try { linked = Linkage.keep(16, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(16, null, error); } return (String)linked.get(); }
  private static String constantString11() { Linkage linked = Linkage.cells.get(17); if (linked == null) try { linked = Linkage.keep(17, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(17, null, error); } return (String)linked.get(); }
  private static String constantString12() { Linkage linked = Linkage.cells.get(18); if (linked == null) try { linked = Linkage.keep(18, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(18, null, error); } return (String)linked.get(); }
  private static String constantString13() { Linkage linked = Linkage.cells.get(19); if (linked == null) try { linked = Linkage.keep(19, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(19, null, error); } return (String)linked.get(); }
  private static String constantString14() { Linkage linked = Linkage.cells.get(20); if (linked == null) try { linked = Linkage.keep(20, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(20, null, error); } return (String)linked.get(); }
  /**
   * Slot 21 links a site of type (Throwable)RuntimeException. The caller throws the result, so
   * this method only produces the exception.
   */
  private static RuntimeException wrapError(Throwable cause) { Linkage linked = Linkage.cells.get(21); if (linked == null) try { linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", wrapType(), constantString15(), constantString16(), constantString17(), constantString18(), constantString19()), null); } catch (LinkageError error) { linked = Linkage.keep(21, null, error); } try { return (RuntimeException)((CallSite)linked.get()).getTarget().invokeExact(cause); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodType wrapType() { return MethodType.methodType(RuntimeException.class, new Class[]{Throwable.class}); }
  private static String constantString15() { Linkage linked = Linkage.cells.get(22); if (linked == null) try { linked = Linkage.keep(22, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(22, null, error); } return (String)linked.get(); }
  private static String constantString16() { Linkage linked = Linkage.cells.get(23); if (linked == null) try { linked = Linkage.keep(23, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(23, null, error); } return (String)linked.get(); }
  private static String constantString17() { Linkage linked = Linkage.cells.get(24); if (linked == null) try { linked = Linkage.keep(24, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(24, null, error); } return (String)linked.get(); }
  private static String constantString18() { Linkage linked = Linkage.cells.get(25); if (linked == null) try { linked = Linkage.keep(25, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(25, null, error); } return (String)linked.get(); }
  private static String constantString19() { Linkage linked = Linkage.cells.get(26); if (linked == null) try { linked = Linkage.keep(26, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), null); } catch (LinkageError error) { linked = Linkage.keep(26, null, error); } return (String)linked.get(); }

  // Lazily linked call sites and constants, one cell per index; a failed link is cached as its error.
  private static final class Linkage {
    /**
     * One slot for each index from 0 to 26, and every slot is in use. A new linked member needs a
     * larger array and an index of its own.
     */
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(27);
    /**
     * Holds the linked value; null when the link failed.
     */
    final Object value;
    /**
     * Holds the failure; when it is set, get() throws it and ignores value.
     */
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet leaves a slot that is already filled unchanged. If two threads link the same
     * slot at once, both keep whichever Linkage was stored first, even when theirs differs.
     */
    static Linkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new Linkage(value, error));
      return cells.get(cell);
    }

    Object get() {
      if(error != null) {
        throw error;
      } else {
        return value;
      }
    }

    /**
     * arguments[2] is the MethodType given to the bootstrap. The target's type must equal it,
     * because the callers use invokeExact, which fails on any type mismatch.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        // A bootstrap that returns null or a non-CallSite object lands here, and the exception is
        // then wrapped as a BootstrapMethodError.
        if(!(made instanceof CallSite)) {
          throw new ClassCastException();
        } else if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        } else {
          return made;
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * arguments[2] is the expected constant type, String.class in every caller in this class.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        // The bootstrap must take at least a Lookup and one more parameter; otherwise it fails
        // before it is ever invoked.
        if(bootstrap.type().parameterCount() < 2) {
          throw new BootstrapMethodError();
        } else if(bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        } else {
          Object made = bootstrap.invokeWithArguments(arguments);
          // Running the result through identity for arguments[2] checks its type. A wrong type
          // throws ClassCastException, which becomes a BootstrapMethodError.
          return MethodHandles.identity((Class<?>)arguments[2]).invoke(made);
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Turns a reflective lookup failure into the matching linkage error. If the cause is already a
     * LinkageError, that cause is returned as it is.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      if(thrown.getCause() instanceof LinkageError) {
        return (LinkageError)thrown.getCause();
      } else {
        // IncompatibleClassChangeError is the fallback. The checks below replace it for
        // IllegalAccessException, NoSuchMethodException and NoSuchFieldException.
        LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
        if(thrown instanceof IllegalAccessException) {
          error = new IllegalAccessError(thrown.getMessage());
        }

        if(thrown instanceof NoSuchMethodException) {
          error = new NoSuchMethodError(thrown.getMessage());
        }

        if(thrown instanceof NoSuchFieldException) {
          error = new NoSuchFieldError(thrown.getMessage());
        }

        // The new error has no cause yet, so initCause succeeds. Example: a NoSuchMethodException
        // with no cause becomes a NoSuchMethodError whose cause is that exception.
        error.initCause(thrown.getCause() == null?thrown:thrown.getCause());
        return error;
      }
    }

    // Rethrows any throwable without wrapping it.
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      // At run time the cast to T is erased, so the original throwable is thrown unchanged. The
      // return type lets callers write "throw pass(...)", although the method never returns
      // normally.
      throw (T)thrown;
    }
  }
}
