/* Stand-in de jLibSiTef e do servidor SiTef, que nao conecta a nada: uma
 * venda pede "valor" e depois "cartao" e "validade". */
#include <jni.h>
#include <string.h>

#define F(r, n, ...) JNIEXPORT r JNICALL \
    Java_br_com_jaldazo_sitef_LibSiTef_##n(JNIEnv *e, jobject o, ##__VA_ARGS__)

enum { SUCESSO, MAIS_DADOS, NAO_INICIALIZADO = -1,
       CAMPO_VAZIO = -2, INCOMPLETO = -3, NAO_PEDIDO = -4 };

typedef struct { int h, passo, campo; } Terminal;

static const char *campos[2][3] = {{"valor"}, {"cartao", "validade"}};
static Terminal t[8];
static int ultimo;

static Terminal *term(int h)
{
    for (int i = 0; h > 0 && i < 8; i++)
        if (t[i].h == h)
            return &t[i];
    return NULL;
}

static const char *pedido(Terminal *x)
{
    return x ? campos[x->passo][x->campo] : NULL;
}

/* o terminal do campo privado hnd */
static Terminal *doObjeto(JNIEnv *e, jobject o)
{
    jfieldID f = (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "hnd", "I");
    return term((*e)->GetIntField(e, o, f));
}

F(jint, inicializaTerminal, jstring end, jstring loja, jstring terminal)
{
    const char *s = (*e)->GetStringUTFChars(e, end, NULL), *p = strchr(s, ':');
    int ok = p && p > s && (*e)->GetStringLength(e, loja) && (*e)->GetStringLength(e, terminal);
    (*e)->ReleaseStringUTFChars(e, end, s);
    for (int i = 0; ok && i < 8; i++)
        if (!t[i].h) {
            t[i] = (Terminal) {++ultimo};
            return ultimo;
        }
    return NAO_INICIALIZADO;
}

F(jint, finalizaTerminal)
{
    Terminal *x = doObjeto(e, o);
    if (!x)
        return NAO_INICIALIZADO;
    x->h = 0;
    return SUCESSO;
}

F(jint, iniciaTransacao)
{
    Terminal *x = doObjeto(e, o);
    if (!x)
        return NAO_INICIALIZADO;
    x->campo = 0;
    return SUCESSO;
}

F(jboolean, existemMaisElementos, jint h)
{
    return pedido(term(h)) != NULL;
}

F(jstring, leCampo, jint h)
{
    const char *c = pedido(term(h));
    return c ? (*e)->NewStringUTF(e, c) : NULL;
}

F(jint, gravaCampo, jint h, jstring dados)
{
    Terminal *x = term(h);
    if (!x)
        return NAO_INICIALIZADO;
    if (!pedido(x))
        return NAO_PEDIDO;
    if (!(*e)->GetStringLength(e, dados))
        return CAMPO_VAZIO;
    x->campo++;
    return SUCESSO;
}

F(jint, executa, jint h)
{
    Terminal *x = term(h);
    if (!x)
        return NAO_INICIALIZADO;
    if (pedido(x))
        return INCOMPLETO;
    x->campo = 0;
    x->passo = !x->passo;
    return x->passo ? MAIS_DADOS : SUCESSO;
}

F(jstring, obtemDescricaoErro, jint c)
{
    static const char *d[] = {"sucesso", "mais dados", "terminal nao inicializado",
        "campo vazio", "dados incompletos", "campo nao pedido", "erro desconhecido"};
    unsigned i = c < 0 ? 1u - c : (unsigned) c;
    return (*e)->NewStringUTF(e, d[i > 5 ? 6 : i]);
}
