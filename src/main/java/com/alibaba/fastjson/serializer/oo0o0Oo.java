package com.alibaba.fastjson.serializer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class oo0o0Oo implements Comparable<oo0o0Oo> {
    // 注解中是否带有输出 null 值的特性
    protected final boolean     OooO0OO;

    // WriteEnumUsingToString
    protected boolean           OooOO0 = false;

    // WriteEnumUsingName
    protected boolean           OooOO0O     = false;

    // DisableCircularReferenceDetect
    protected boolean           OooOO0o      = false;

    // 注解通过 serializeUsing 指定了序列化器
    protected boolean           OooOOO0  = false;

    // 值为空时跳过
    protected boolean           OooOOO_2         = false;

    // 字段信息
    public final com.alibaba.fastjson.OooOOO.OooO0OO_2 OooO0O0;

    protected OooOOOO       OooO0oo;

    // 注解中的序列化特性掩码
    protected int               OooO0Oo;

    // BrowserCompatible
    protected boolean           OooOOOO;

    // "name": 形式的前缀
    private final String        OooO0o0;

    // name: 形式的前缀
    private String              OooO0oO;
    // 'name': 形式的前缀
    private String              OooO0o;

    // 注解中的 format
    private String              OooO;

    // 缓存的序列化器及其对应的类型
    private OooO00o_2 OooOOOo;

    public oo0o0Oo(Class<?> clazz, com.alibaba.fastjson.OooOOO.OooO0OO_2 fieldInfo){
        this.OooO0O0 = fieldInfo;

        OooO0oo = new OooOOOO(clazz, fieldInfo);

        // The class-level annotation is read only for enum or long fields. The field annotation
        // below can add flags but never clears them.
        if (clazz != null
                && (fieldInfo.OooOOo || fieldInfo.OooO0o == long.class || fieldInfo.OooO0o == Long.class)) {
            com.alibaba.fastjson.OooOO0o.OooO0o annotation = com.alibaba.fastjson.OooOOO.OooOOO.Oooo00o(clazz, com.alibaba.fastjson.OooOO0o.OooO0o.class);
            if (annotation != null) {
                for (SerializerFeature feature : annotation.serialzeFeatures()) {
                    if (feature == SerializerFeature.WriteEnumUsingToString) {
                        OooOO0 = true;
                    } else if (feature == SerializerFeature.WriteEnumUsingName) {
                        OooOO0O = true;
                    } else if (feature == SerializerFeature.DisableCircularReferenceDetect) {
                        OooOO0o = true;
                    } else if (feature == SerializerFeature.BrowserCompatible) {
                        OooOOOO = true;
                    }
                }
            }
        }

        fieldInfo.OooOO0o();
        this.OooO0o0 = '\"' + fieldInfo.OooO0O0 + "\":";

        boolean writeNull = false;

        final com.alibaba.fastjson.OooOO0o.OooO0O0_2 annotation = fieldInfo.OooO0Oo();

        if (annotation != null) {
            {
                for (SerializerFeature feature : annotation.serialzeFeatures()) {
                    // Any one feature inside the map-null mask is enough to mark the field as
                    // writing nulls.
                    if ((feature.getMask() & SerializerFeature.WRITE_MAP_NULL_FEATURES) != 0) {
                        writeNull = true;
                        break;
                    }
                }
            }

            this.OooO = annotation.format();

            // A blank format counts as no format, so no SimpleDateFormat is built from whitespace.
            if (this.OooO.trim().length() == 0) {
                this.OooO = null;
            }

            for (SerializerFeature feature : annotation.serialzeFeatures()) {
                if (feature == SerializerFeature.WriteEnumUsingToString) {
                    OooOO0 = true;
                } else if (feature == SerializerFeature.WriteEnumUsingName) {
                    OooOO0O = true;
                } else if (feature == SerializerFeature.DisableCircularReferenceDetect) {
                    OooOO0o = true;
                } else if (feature == SerializerFeature.BrowserCompatible) {
                    OooOOOO = true;
                }

            }
            
            OooO0Oo = SerializerFeature.of(annotation.serialzeFeatures());
        }

        this.OooO0OO = writeNull;

        OooOOO_2 = com.alibaba.fastjson.OooOOO.OooOOO.OoooOOO(fieldInfo.OooO0OO)
                || com.alibaba.fastjson.OooOOO.OooOOO.o000oOoO(fieldInfo.OooO0OO);
    }

    @Override
    public int compareTo(oo0o0Oo o) {
        // Ordering is delegated to the field info, so sorted writers follow its order.
        return this.OooO0O0.compareTo(o.OooO0O0);
    }

    public Object OooO0O0(Object object) throws InvocationTargetException, IllegalAccessException {
        Object value = OooO0O0.OooO0OO(object);
        
        if (OooO != null
                && value != null
                && OooO0O0.OooO0o == Date.class) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // This applies only when the declared type is Date.
            SimpleDateFormat sdf = new SimpleDateFormat(OooO);
            sdf.setTimeZone(com.alibaba.fastjson.OooO00o_2.defaultTimeZone);
            value = sdf.format(value);
        }

        return value;
    }
    
    public Object OooO0OO(Object object) throws InvocationTargetException, IllegalAccessException {
        Object fieldValue = OooO0O0.OooO0OO(object);
        
        if (OooOOO_2) {
            // When this flag is set, a value failing the check is returned as null so the caller
            // can skip it.
            if (!com.alibaba.fastjson.OooOOO.OooOOO.OoooOo0(fieldValue)) {
                return null;
            }
        }
        
        return fieldValue;
    }

    public void OooO0Oo(JSONSerializer serializer) throws IOException {
        SerializeWriter writer = serializer.OooOO0O;
        if (writer.OooOO0) {
            if (writer.OooO) {
                // Lazily built. Every build gives the same string, so a repeated build only costs
                // a concatenation.
                if (OooO0o == null) {
                    OooO0o = '\'' + OooO0O0.OooO0O0 + "':";
                }
                writer.write(OooO0o);
            } else {
                writer.write(OooO0o0);
            }
        } else {
            if (OooO0oO == null) {
                OooO0oO = OooO0O0.OooO0O0 + ":";
            }
            writer.write(OooO0oO);
        }
    }

    public void OooO0o0(JSONSerializer serializer, Object propertyValue) throws Exception {
        // The serializer is resolved once and cached. Its class comes from the first value seen,
        // or from the declared type when that first value is null.
        if (OooOOOo == null) {
            Class runtimeFieldClass;
            if (propertyValue == null) {
                runtimeFieldClass = this.OooO0O0.OooO0o;
            } else {
                runtimeFieldClass = propertyValue.getClass();
            }

            ObjectSerializer fieldSerializer = null;

            com.alibaba.fastjson.OooOO0o.OooO0O0_2 annotation = OooO0O0.OooO0Oo();
            if (annotation != null && annotation.serializeUsing() != Void.class) {
                // The annotated class needs an accessible no-arg constructor. Instantiation errors
                // propagate to the caller.
                fieldSerializer = (ObjectSerializer) annotation.serializeUsing().newInstance();
                OooOOO0 = true;
            } else {
                if (OooO != null) {
                    if (runtimeFieldClass == double.class || runtimeFieldClass == Double.class) {
                        fieldSerializer = new o0OOO0o(this.OooO);
                    } else if (runtimeFieldClass == float.class || runtimeFieldClass == Float.class) {
                        fieldSerializer = new o0O0O00(this.OooO);
                    }
                }
                
                if (fieldSerializer == null) {
                    fieldSerializer = serializer.OooOo0O(runtimeFieldClass);
                }
            }
            OooOOOo = new OooO00o_2(fieldSerializer, runtimeFieldClass);
        }
        OooO00o_2 serializerEntry = OooOOOo;

        // The annotation's DisableCircularReferenceDetect is added on top of the field's own
        // features.
        int fieldFeatures =  OooOO0o
                ? this.OooO0O0.OooOO0 | SerializerFeature.DisableCircularReferenceDetect.getMask()
                : this.OooO0O0.OooOO0;
        if (propertyValue == null) {
            SerializeWriter out = serializer.OooOO0O;

            // A declared Object field writes a plain null when any map-null feature is on, before
            // the type-specific defaults below are tried.
            if (this.OooO0O0.OooO0o == Object.class
                    && out.OooO(SerializerFeature.WRITE_MAP_NULL_FEATURES)) {
                out.OooOoo0();
                return;
            }

            // This is the cached class, so after a non-null first value it is that value's runtime
            // class, not the declared type.
            Class fieldClass = serializerEntry.OooO0O0;

            if (Number.class.isAssignableFrom(fieldClass)) {
                // Each null default is applied only when its feature is set in the annotation mask
                // or on the writer.
                out.OooOoo(OooO0Oo,
                        SerializerFeature.WriteNullNumberAsZero.mask);
                return;
            }

            if (String.class == fieldClass) {
                out.OooOoo(OooO0Oo,
                        SerializerFeature.WriteNullStringAsEmpty.mask);
                return;
            }

            if (Boolean.class == fieldClass) {
                out.OooOoo(OooO0Oo,
                        SerializerFeature.WriteNullBooleanAsFalse.mask);
                return;
            }

            if (Collection.class.isAssignableFrom(fieldClass)) {
                out.OooOoo(OooO0Oo,
                        SerializerFeature.WriteNullListAsEmpty.mask);
                return;
            }

            ObjectSerializer fieldSerializer = serializerEntry.OooO00o;

            if (out
                    .OooO(SerializerFeature.WRITE_MAP_NULL_FEATURES)
                    && fieldSerializer instanceof o00000OO) {
                out.OooOoo0();
                return;
            }

            fieldSerializer.OooO0OO(serializer, null, OooO0O0.OooO0O0,
                    this.OooO0O0.OooO0oO, fieldFeatures);
            return;
        }

        if (OooO0O0.OooOOo) {
            // Name is checked before toString, so it wins when both features are present.
            if (this.OooOO0O) {
                serializer.OooOO0O.OooOooo(((Enum) propertyValue).name());
                return;
            }

            if (this.OooOO0) {
                serializer.OooOO0O.OooOooo(((Enum) propertyValue).toString());
                return;
            }
        }
        
        Class<?> runtimeFieldClass = propertyValue.getClass();

        ObjectSerializer fieldSerializer = null;

        // A later value of a different runtime class gets a serializer looked up for that call.
        // When serializeUsing was given, the annotated serializer is always used instead.
        if (runtimeFieldClass == serializerEntry.OooO0O0 || OooOOO0) {
            fieldSerializer = serializerEntry.OooO00o;
        } else {
            fieldSerializer = serializer.OooOo0O(runtimeFieldClass);
        }

        // 序列化时指定了 dataFormat，则输出时按 dataFormat 输出
        if (OooO != null
                && !(fieldSerializer instanceof o0OOO0o)
                && !(fieldSerializer instanceof o0O0O00)
                ) {
            if (fieldSerializer instanceof oo000o) {
                ((oo000o) fieldSerializer).OooO0Oo(serializer, propertyValue, OooO0oo);
            } else {
                serializer.Oooo0OO(propertyValue, OooO);
            }

            return;
        }

        if (this.OooO0O0.OooOo00) {
            if (fieldSerializer instanceof o00000OO) {
                ((o00000OO) fieldSerializer).OooOoO0(serializer, propertyValue,
                        this.OooO0O0.OooO0O0, this.OooO0O0.OooO0oO, fieldFeatures, true);
                return;
            } else if (fieldSerializer instanceof o0000O0) {
                ((o0000O0) fieldSerializer).OooOOo0(serializer, propertyValue,
                        this.OooO0O0.OooO0O0, this.OooO0O0.OooO0oO, fieldFeatures, true);
                return;
            }
        }

        // The class name is written only when the runtime class differs from the declared one.
        if ((this.OooO0Oo & SerializerFeature.WriteClassName.mask) != 0
                && runtimeFieldClass != OooO0O0.OooO0o
                && o00000OO.class.isInstance(fieldSerializer)) {
            o00000OO typedObjectSerializer = (o00000OO) fieldSerializer;
            typedObjectSerializer.OooOoO0(serializer, propertyValue,
                    this.OooO0O0.OooO0O0, this.OooO0O0.OooO0oO, fieldFeatures, false);
            return;
        }

        // 超出 JavaScript 安全整数范围 (2^53 - 1) 时以字符串输出
        if (OooOOOO
            && (this.OooO0O0.OooO0o == long.class || this.OooO0O0.OooO0o == Long.class)) {
            // The declared type is long or Long and the value is non-null here, so the cast always
            // succeeds.
            long value = ((Long) propertyValue).longValue();
            // The bounds are 2^53 - 1 = 9007199254740991. Beyond them a long is written as a
            // string, so 9007199254740992 comes out as "9007199254740992". Values inside the range
            // are written as numbers.
            if (value > 9007199254740991L || value < -9007199254740991L) {
                serializer.OooOo0o().OooOooo(Long.toString(value));
                return;
            }
        }

        fieldSerializer.OooO0OO(serializer, propertyValue, OooO0O0.OooO0O0, this.OooO0O0.OooO0oO, fieldFeatures);
    }

    static class OooO00o_2 {

        final ObjectSerializer OooO00o;
        final Class<?> OooO0O0;

        public OooO00o_2(ObjectSerializer serializer, Class<?> valueClass) {
            this.OooO00o = serializer;
            this.OooO0O0 = valueClass;
        }

    }
}
