package dravabex.NUL;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantBootstraps;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class bo extends by {

    private String name;

    /**
     * Passes the name to the given stream.
     *
     * @param in the stream that receives the name
     * @throws java.io.IOException if an I/O error occurs.
     */
    @Override
    public void b(b6 in) throws IOException {
        invokeB(in, name);
    }

    public bo() {
    }

    /**
     * Returns the name held by this object.
     *
     * @return the name
     */
    public String a() {
        return name;
    }

    public bo(String name) {
        this.name = name;
    }

    @Override
    public void a(W out) throws Exception {
        invokeVoid(out, this);
    }

    /**
     * Takes the name from the given stream.
     *
     * @param in the stream that supplies the name
     * @throws java.io.IOException if an I/O error occurs.
     */
    @Override
    public void a(b6 in) throws IOException {
        name = invokeString(in);
    }

    private static b6 invokeB(Object in, String opcode) {
        Linkage$ linked = Linkage$.boot$.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(0,
                        Linkage$.site(bootstrap(), MethodHandles.lookup(), "", invokeBType(), invokeBArgument0(),
                        invokeBArgument1(), invokeBArgument2(), invokeBArgument3(), invokeBArgument4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(0, null, error);
            }
        }
        try {
            return (b6) ((CallSite) linked.get()).getTarget().invokeExact(in, opcode);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodHandle bootstrap() {
        Linkage$ linked = Linkage$.boot$.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(1, MethodHandles.lookup().findStatic(cL.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.boot$(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.boot$(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                String.class, String.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType invokeBType() {
        Class<?>[] parameters = {Object.class, String.class};
        return MethodType.methodType(b6.class, parameters);
    }

    private static String invokeBArgument0() {
        Linkage$ linked = Linkage$.boot$.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(2,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(), "",
                        "", ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(2, null, error);
            }
        }
        return (String) linked.get();
    }

    private static MethodHandle constantBootstrap() {
        Linkage$ linked = Linkage$.boot$.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(3,
                        MethodHandles.lookup().findStatic(ConstantBootstraps.class, "", constantBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.boot$(3, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.boot$(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType constantBootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, MethodHandle.class,
                Object[].class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodHandle decoder() {
        Linkage$ linked = Linkage$.boot$.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(4, MethodHandles.lookup().findStatic(cK.class, "", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.boot$(4, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.boot$(4, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType decoderType() {
        Class<?>[] parameters = {String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeBArgument1() {
        Linkage$ linked = Linkage$.boot$.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(5,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "",
                        "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(5, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeBArgument2() {
        Linkage$ linked = Linkage$.boot$.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(6,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(), "",
                        "", ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(6, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeBArgument3() {
        Linkage$ linked = Linkage$.boot$.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(7,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "",
                        "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(7, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeBArgument4() {
        Linkage$ linked = Linkage$.boot$.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(8,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "", "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(8, null, error);
            }
        }
        return (String) linked.get();
    }

    private static void invokeVoid(Object in, bo opcode) {
        Linkage$ linked = Linkage$.boot$.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(9,
                        Linkage$.site(bootstrap(), MethodHandles.lookup(), "", invokeVoidType(), invokeVoidArgument0(),
                        invokeVoidArgument1(), invokeVoidArgument2(), invokeVoidArgument3(), invokeVoidArgument4()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(9, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(in, opcode);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType invokeVoidType() {
        Class<?>[] parameters = {Object.class, bo.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static String invokeVoidArgument0() {
        Linkage$ linked = Linkage$.boot$.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(10,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(), "",
                        "", ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(10, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeVoidArgument1() {
        Linkage$ linked = Linkage$.boot$.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(11,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "",
                        "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(11, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeVoidArgument2() {
        Linkage$ linked = Linkage$.boot$.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(12,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(), "",
                        "", ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(12, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeVoidArgument3() {
        Linkage$ linked = Linkage$.boot$.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(13,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "",
                        "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(13, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeVoidArgument4() {
        Linkage$ linked = Linkage$.boot$.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(14,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "", "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(14, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeString(Object in) {
        Linkage$ linked = Linkage$.boot$.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(15,
                        Linkage$.site(bootstrap(), MethodHandles.lookup(), "", invokeStringType(),
                        invokeStringArgument0(), invokeStringArgument1(), invokeStringArgument2(),
                        invokeStringArgument3(), invokeStringArgument4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(in);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType invokeStringType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringArgument0() {
        Linkage$ linked = Linkage$.boot$.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(16,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(), "",
                        "", ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(16, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeStringArgument1() {
        Linkage$ linked = Linkage$.boot$.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(17,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "",
                        "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(17, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeStringArgument2() {
        Linkage$ linked = Linkage$.boot$.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(18,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "", "", ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(18, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeStringArgument3() {
        Linkage$ linked = Linkage$.boot$.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(19,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "",
                        "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(19, null, error);
            }
        }
        return (String) linked.get();
    }

    private static String invokeStringArgument4() {
        Linkage$ linked = Linkage$.boot$.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.boot$(20,
                        Linkage$.constant(constantBootstrap(), MethodHandles.lookup(), "", String.class, decoder(),
                        "", "",
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage$.boot$(20, null, error);
            }
        }
        return (String) linked.get();
    }

    // Lazily linked call sites, handles and constants; a failed link is kept and rethrown on every use.
    private static final class Linkage$ {
        static final AtomicReferenceArray<Linkage$> boot$ = new AtomicReferenceArray(21);
        final Object value;
        final LinkageError error;
        Linkage$(Object value, LinkageError error) { this.value = value; this.error = error; }
        static Linkage$ boot$(int i, Object value, LinkageError error) { return boot$.compareAndSet(i, null, new Linkage$(value, error)) ? boot$.get(i) : boot$.get(i); }
        Object get() { if (error != null) throw error; return value; }
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite)made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) return (LinkageError)thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T)thrown; }
    }
}
