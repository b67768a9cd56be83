package dravabex.NUL;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantBootstraps;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;

class Resolver implements cm {
  Resolver(bS bootstrap) {
  }
  public static final synchronized Resolver new_(bS bootstrap) {
    return new Resolver(bootstrap);
  }
  // Invokes bS.a reflectively with the class loader of E and the given string, unboxing the result.
  public long b(String x) {
    try { Method mth = bS.a; return findValue((Long) invokeSite(mth, null, new Object[]{findLoader(E.class), x})); } catch (IllegalAccessException | InvocationTargetException e) { throw wrapError(e); }
  }
  public void b() {
  }
  private static ClassLoader findLoader(Object target) { Linkage linked = (Linkage)Linkage.cells.get(0); if (linked == null) try { linked = Linkage.keep(0, Linkage.site(lookupHandle(), MethodHandles.lookup(), "", loaderType(), constantString0(), constantString1(), constantString2(), constantString3(), constantString4()), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(0, (Object)null, error); } try { CallSite site = (CallSite)linked.get(); return (ClassLoader)site.getTarget().invokeExact(target); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodHandle lookupHandle() { Linkage linked = (Linkage)Linkage.cells.get(1); if (linked == null) try { linked = Linkage.keep(1, (MethodHandle)MethodHandles.lookup().findStatic(cL.class, "", bootstrapType()), (LinkageError)null); } catch (ReflectiveOperationException failure) { linked = Linkage.keep(1, (Object)null, Linkage.failure(failure)); } catch (LinkageError error) { linked = Linkage.keep(1, (Object)null, error); } return (MethodHandle)linked.get(); }
  private static MethodType bootstrapType() { return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, String.class, String.class, String.class}); }
  private static MethodType loaderType() { return MethodType.methodType(ClassLoader.class, new Class[]{Object.class}); }
  private static String constantString0() { Linkage linked = (Linkage)Linkage.cells.get(2); if (linked == null) try { linked = Linkage.keep(2, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(2, (Object)null, error); } return (String)linked.get(); }
  private static MethodHandle constantHandle() { Linkage linked = (Linkage)Linkage.cells.get(3); if (linked == null) try { linked = Linkage.keep(3, (MethodHandle)MethodHandles.lookup().findStatic(ConstantBootstraps.class, "", constantBootstrapType()), (LinkageError)null); } catch (ReflectiveOperationException failure) { linked = Linkage.keep(3, (Object)null, Linkage.failure(failure)); } catch (LinkageError error) { linked = Linkage.keep(3, (Object)null, error); } return (MethodHandle)linked.get(); }
  private static MethodType constantBootstrapType() { return MethodType.methodType(Object.class, new Class[]{MethodHandles.Lookup.class, String.class, Class.class, MethodHandle.class, Object[].class}); }
  private static MethodHandle constantArgHandle() { Linkage linked = (Linkage)Linkage.cells.get(4); if (linked == null) try { linked = Linkage.keep(4, (MethodHandle)MethodHandles.lookup().findStatic(cK.class, "", stringArgsType()), (LinkageError)null); } catch (ReflectiveOperationException failure) { linked = Linkage.keep(4, (Object)null, Linkage.failure(failure)); } catch (LinkageError error) { linked = Linkage.keep(4, (Object)null, error); } return (MethodHandle)linked.get(); }
  private static MethodType stringArgsType() { return MethodType.methodType(String.class, new Class[]{String.class, String.class, String.class}); }
  private static String constantString1() { Linkage linked = (Linkage)Linkage.cells.get(5); if (linked == null) try { linked = Linkage.keep(5, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(5, (Object)null, error); } return (String)linked.get(); }
  private static String constantString2() { Linkage linked = (Linkage)Linkage.cells.get(6); if (linked == null) try { linked = Linkage.keep(6, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(6, (Object)null, error); } return (String)linked.get(); }
  private static String constantString3() { Linkage linked = (Linkage)Linkage.cells.get(7); if (linked == null) try { linked = Linkage.keep(7, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(7, (Object)null, error); } return (String)linked.get(); }
  private static String constantString4() { Linkage linked = (Linkage)Linkage.cells.get(8); if (linked == null) try { linked = Linkage.keep(8, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(8, (Object)null, error); } return (String)linked.get(); }
  private static long findValue(Object boxed) { Linkage linked = (Linkage)Linkage.cells.get(9); if (linked == null) try { linked = Linkage.keep(9, Linkage.site(lookupHandle(), MethodHandles.lookup(), "", valueType(), constantString5(), constantString6(), constantString7(), constantString8(), constantString9()), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(9, (Object)null, error); } try { CallSite site = (CallSite)linked.get(); return (long)site.getTarget().invokeExact(boxed); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodType valueType() { return MethodType.methodType(Long.TYPE, new Class[]{Object.class}); }
  private static String constantString5() { Linkage linked = (Linkage)Linkage.cells.get(10); if (linked == null) try { linked = Linkage.keep(10, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(10, (Object)null, error); } return (String)linked.get(); }
  private static String constantString6() { Linkage linked = (Linkage)Linkage.cells.get(11); if (linked == null) try { linked = Linkage.keep(11, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(11, (Object)null, error); } return (String)linked.get(); }
  private static String constantString7() { Linkage linked = (Linkage)Linkage.cells.get(12); if (linked == null) try { linked = Linkage.keep(12, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(12, (Object)null, error); } return (String)linked.get(); }
  private static String constantString8() { Linkage linked = (Linkage)Linkage.cells.get(13); if (linked == null) try { linked = Linkage.keep(13, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(13, (Object)null, error); } return (String)linked.get(); }
  private static String constantString9() { Linkage linked = (Linkage)Linkage.cells.get(14); if (linked == null) try { linked = Linkage.keep(14, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(14, (Object)null, error); } return (String)linked.get(); }
  private static Object invokeSite(Object method, Object receiver, Object[] arguments) throws IllegalAccessException, InvocationTargetException { Linkage linked = (Linkage)Linkage.cells.get(15); if (linked == null) try { linked = Linkage.keep(15, Linkage.site(lookupHandle(), MethodHandles.lookup(), "", invokeType(), constantString10(), constantString11(), constantString12(), constantString13(), constantString14()), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(15, (Object)null, error); } try { CallSite site = (CallSite)linked.get(); return (Object)site.getTarget().invokeExact(method, receiver, arguments); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodType invokeType() { return MethodType.methodType(Object.class, new Class[]{Object.class, Object.class, Object[].class}); }
  private static String constantString10() { Linkage linked = (Linkage)Linkage.cells.get(16); if (linked == null) try { linked = Linkage.keep(16, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(16, (Object)null, error); } return (String)linked.get(); }
  private static String constantString11() { Linkage linked = (Linkage)Linkage.cells.get(17); if (linked == null) try { linked = Linkage.keep(17, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(17, (Object)null, error); } return (String)linked.get(); }
  private static String constantString12() { Linkage linked = (Linkage)Linkage.cells.get(18); if (linked == null) try { linked = Linkage.keep(18, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(18, (Object)null, error); } return (String)linked.get(); }
  private static String constantString13() { Linkage linked = (Linkage)Linkage.cells.get(19); if (linked == null) try { linked = Linkage.keep(19, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(19, (Object)null, error); } return (String)linked.get(); }
  private static String constantString14() { Linkage linked = (Linkage)Linkage.cells.get(20); if (linked == null) try { linked = Linkage.keep(20, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(20, (Object)null, error); } return (String)linked.get(); }
  private static RuntimeException wrapError(Throwable cause) { Linkage linked = (Linkage)Linkage.cells.get(21); if (linked == null) try { linked = Linkage.keep(21, Linkage.site(lookupHandle(), MethodHandles.lookup(), "", wrapType(), constantString15(), constantString16(), constantString17(), constantString18(), constantString19()), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(21, (Object)null, error); } try { CallSite site = (CallSite)linked.get(); return (RuntimeException)site.getTarget().invokeExact(cause); } catch (Throwable thrown) { throw Linkage.pass(thrown); } }
  private static MethodType wrapType() { return MethodType.methodType(RuntimeException.class, new Class[]{Throwable.class}); }
  private static String constantString15() { Linkage linked = (Linkage)Linkage.cells.get(22); if (linked == null) try { linked = Linkage.keep(22, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(22, (Object)null, error); } return (String)linked.get(); }
  private static String constantString16() { Linkage linked = (Linkage)Linkage.cells.get(23); if (linked == null) try { linked = Linkage.keep(23, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(23, (Object)null, error); } return (String)linked.get(); }
  private static String constantString17() { Linkage linked = (Linkage)Linkage.cells.get(24); if (linked == null) try { linked = Linkage.keep(24, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(24, (Object)null, error); } return (String)linked.get(); }
  private static String constantString18() { Linkage linked = (Linkage)Linkage.cells.get(25); if (linked == null) try { linked = Linkage.keep(25, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(25, (Object)null, error); } return (String)linked.get(); }
  private static String constantString19() { Linkage linked = (Linkage)Linkage.cells.get(26); if (linked == null) try { linked = Linkage.keep(26, Linkage.constant(constantHandle(), MethodHandles.lookup(), "", String.class, constantArgHandle(), "", "", ""), (LinkageError)null); } catch (LinkageError error) { linked = Linkage.keep(26, (Object)null, error); } return (String)linked.get(); }

  // Lazily linked call sites and constants, one cell per index; a failed link is cached as its error.
  private static final class Linkage {
    static final AtomicReferenceArray cells = new AtomicReferenceArray(27);
    final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static Linkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, (Object)null, new Linkage(value, error));
      return (Linkage)cells.get(cell);
    }

    Object get() {
      if(error != null) {
        throw error;
      } else {
        return value;
      }
    }

    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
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

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if(bootstrap.type().parameterCount() < 2) {
          throw new BootstrapMethodError();
        } else if(bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        } else {
          Object made = bootstrap.invokeWithArguments(arguments);
          return MethodHandles.identity((Class)arguments[2]).invoke(made);
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown) {
      if(thrown.getCause() instanceof LinkageError) {
        return (LinkageError)thrown.getCause();
      } else {
        Object error = new IncompatibleClassChangeError(thrown.getMessage());
        if(thrown instanceof IllegalAccessException) {
          error = new IllegalAccessError(thrown.getMessage());
        }

        if(thrown instanceof NoSuchMethodException) {
          error = new NoSuchMethodError(thrown.getMessage());
        }

        if(thrown instanceof NoSuchFieldException) {
          error = new NoSuchFieldError(thrown.getMessage());
        }

        ((LinkageError)error).initCause(thrown.getCause() == null?thrown:thrown.getCause());
        return (LinkageError)error;
      }
    }

    // Rethrows any throwable without wrapping it.
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T)thrown;
    }
  }
}
