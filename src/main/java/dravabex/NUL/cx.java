/*
 * Builds an int table keyed by the value index() returns for a cj constant, storing 1 for cj.b and
 * leaving every other slot at 0. Each value the class needs (the cj array, the bootstrap handles,
 * ten String arguments and two call sites) is resolved lazily through method handles and cached in
 * a numbered slot of Linkage.cells. sites() and index() each link a call site through the cL
 * bootstrap, passing five Strings that ConstantBootstraps produces through a cK handle. A slot
 * keeps either the resolved value or the LinkageError raised while resolving, so later reads
 * return or rethrow the same outcome.
 */
package dravabex.NUL;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantBootstraps;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

class cx {
   /**
    * Indexed by the int that index() returns for a cj constant, and sized to the cj array from
    * sites(), so a slot that was never assigned reads 0.
    */
   static final int[] table;

   // Maps the ordinal of cj.b to 1; a constant missing at run time is skipped.
   static {
      // Calling sites() here links slots 0 through 8 during class initialization, before index()
      // links slots 9 through 14.
      table = new int[sites().length];

      // If cj has no field b at run time, NoSuchFieldError is swallowed and the table stays all
      // zero rather than failing class initialization.
      try {
         table[index(cj.b)] = 1;
      } catch (NoSuchFieldError ignored) {
      }
   }

   // All cj constants, resolved through the cL bootstrap.
   private static cj[] sites() {
      // A null slot means no thread has stored a result yet; after keep, the value or error stays
      // fixed for the rest of the run.
      Linkage linked = Linkage.cells.get(0);
      if(linked == null) {
         try {
            // Linkage.site checks that the bootstrap returns a CallSite whose target type equals
            // sitesType(), the third argument, before the result is cached.
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sitesType(), stringConstant0(), stringConstant1(), stringConstant2(), stringConstant3(), stringConstant4()), null);
         } catch (LinkageError error) {
            // The error is cached too, so a later call rethrows it without trying to link again.
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the target's type to be exactly ()cj[], which site() has already
         // checked.
         return (cj[])((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // pass rethrows the original Throwable, checked or not, without wrapping it.
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      Linkage linked = Linkage.cells.get(1);
      if(linked == null) {
         try {
            // Cell 1 holds the cL bootstrap that both sites() and index() share.
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(cL.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            // A reflective failure is first turned into the matching LinkageError by failure(),
            // because a slot can only store a LinkageError.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      // Lookup, name and MethodType followed by five Strings, which matches the five String
      // arguments each call site passes.
      return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, String.class, String.class, String.class});
   }

   private static MethodType sitesType() {
      return MethodType.methodType(cj[].class, new Class[0]);
   }

   private static String stringConstant0() {
      Linkage linked = Linkage.cells.get(2);
      if(linked == null) {
         try {
            // The arguments are the lookup, a name, String.class as the expected type, the cK
            // handle and three Strings; constant() runs the bootstrap and casts its result to
            // String.
            linked = Linkage.keep(2, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      return (String)linked.get();
   }

   private static MethodHandle constantBootstrapHandle() {
      Linkage linked = Linkage.cells.get(3);
      if(linked == null) {
         try {
            // Cell 3 is shared by all ten String slots, so ConstantBootstraps is searched only
            // once.
            linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ConstantBootstraps.class, "", constantBootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(3, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType constantBootstrapType() {
      // The bootstrap must take the lookup first, since constant() rejects any handle whose first
      // parameter is not Lookup.
      return MethodType.methodType(Object.class, new Class[]{MethodHandles.Lookup.class, String.class, Class.class, MethodHandle.class, Object[].class});
   }

   private static MethodHandle stringHandle() {
      Linkage linked = Linkage.cells.get(4);
      if(linked == null) {
         try {
            // The cK handle takes three Strings and returns a String; every constant slot passes
            // this same handle from cell 4.
            linked = Linkage.keep(4, MethodHandles.lookup().findStatic(cK.class, "", stringHandleType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(4, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType stringHandleType() {
      return MethodType.methodType(String.class, new Class[]{String.class, String.class, String.class});
   }

   private static String stringConstant1() {
      Linkage linked = Linkage.cells.get(5);
      if(linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant2() {
      Linkage linked = Linkage.cells.get(6);
      if(linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant3() {
      Linkage linked = Linkage.cells.get(7);
      if(linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant4() {
      Linkage linked = Linkage.cells.get(8);
      if(linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }

      return (String)linked.get();
   }

   // Ordinal of the given constant, resolved through the cL bootstrap.
   private static int index(Object target) {
      // Cell 9 is a call site separate from cell 0, so the two link independently while sharing
      // the cL bootstrap in cell 1.
      Linkage linked = Linkage.cells.get(9);
      if(linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", indexType(), stringConstant5(), stringConstant6(), stringConstant7(), stringConstant8(), stringConstant9()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }

      try {
         // The argument is declared as Object so the call matches indexType() exactly, as
         // invokeExact requires.
         return (int)((CallSite)linked.get()).getTarget().invokeExact(target);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType indexType() {
      return MethodType.methodType(int.class, new Class[]{Object.class});
   }

   private static String stringConstant5() {
      Linkage linked = Linkage.cells.get(10);
      if(linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant6() {
      Linkage linked = Linkage.cells.get(11);
      if(linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant7() {
      Linkage linked = Linkage.cells.get(12);
      if(linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant8() {
      Linkage linked = Linkage.cells.get(13);
      if(linked == null) {
         try {
            linked = Linkage.keep(13, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(13, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String stringConstant9() {
      Linkage linked = Linkage.cells.get(14);
      if(linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.constant(constantBootstrapHandle(), MethodHandles.lookup(), "", String.class, stringHandle(), "", "", ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, null, error);
         }
      }

      return (String)linked.get();
   }

   private static final class Linkage {
      /**
       * There are fifteen slots, numbered 0 to 14; a new cached value needs both a new number and
       * a larger length.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(15);
      final Object value;
      /**
       * When error is non-null, value is null, and get() throws instead of returning.
       */
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet from null lets only the first store win; re-reading the slot gives every
         // racing thread that same result.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if(this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            // arguments[2] is the MethodType the caller passed after the lookup and the name; in
            // sites() it is ()cj[], so a target of any other type throws WrongMethodTypeException.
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
            // A bootstrap with fewer than two parameters, or one whose first parameter is not
            // Lookup, is rejected before it is invoked.
            if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               // invoke on the identity handle of arguments[2] casts the bootstrap result to that
               // class, so a non-String result fails with ClassCastException, which is then
               // wrapped in BootstrapMethodError.
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // An exception that already wraps a LinkageError gives that error back as it is.
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // The default is IncompatibleClassChangeError, which the later checks replace by kind;
            // for example, NoSuchMethodException becomes NoSuchMethodError.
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

            // The cause is set to the exception's own cause when there is one, and otherwise to
            // the exception itself, so the chain of causes is kept.
            error.initCause(thrown.getCause() != null?thrown.getCause():thrown);
            return error;
         }
      }

      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The cast to T is erased, so the original Throwable is rethrown unchanged; the
         // RuntimeException return type only lets callers write throw pass(...).
         throw (T)thrown;
      }
   }
}
