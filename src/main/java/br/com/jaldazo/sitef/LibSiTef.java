package br.com.jaldazo.sitef;

public class LibSiTef {

    public static final int CMD_SUCESSO_TRANSACAO = 0;
    /**
     * When executa returns this value, the caller reads fields with existemMaisElementos and
     * leCampo, supplies values with gravaCampo, then calls executa again.
     */
    public static final int CMD_MAIS_DADOS = 1;

    /**
     * This stays 0 until the constructor stores the native result.
     */
    private int hnd = 0;

    static {
        // The native library is loaded once, when the class is first initialised, before any
        // native method can be called. If it cannot be found, class initialisation fails and the
        // class cannot be used.
        System.loadLibrary("jLibSiTef");
    }

    /**
     * Construtor para LibSiTef
     *
     * @param enderecoServidor - o host ou endereço IP e também a porta do
     *                         servidor SiTef separados por :
     * @param codigoLoja       - o código da loja
     * @param codigoTerminal   - o código do terminal
     */
    public LibSiTef(String enderecoServidor, String codigoLoja, String codigoTerminal) {

        // The native result is stored as the handle without any check, so obtemHandle returns
        // exactly what inicializaTerminal gave.
        hnd = inicializaTerminal(enderecoServidor, codigoLoja, codigoTerminal);
    }

    /**
     * @return o handle para a transacao
     */
    public int obtemHandle() {
        return hnd;
    }

    /**
     * Finalizador de LibSiTef
     */
    @Override
    protected void finalize() {
        // This runs only when the garbage collector reclaims the object, so the terminal is not
        // closed at a predictable time.
        finalizaTerminal();
    }

    /**
     * Inicializa a transacao
     *
     * @param enderecoServidor - o host ou endereço IP e também a porta do
     *                         servidor TEF separados por :
     * @param codigoLoja       - o código da loja
     * @param codigoTerminal   - o código do terminal
     * @return um handle para a transacao
     */
    public native int inicializaTerminal(String enderecoServidor, String codigoLoja, String codigoTerminal);


    /**
     * Finaliza o lado cliente da transacao
     *
     * @return CMD_SUCESSO_TRANSACAO, erro caso contrario
     */
    public native int finalizaTerminal();


    /**
     * Inicia a operacao a ser executada. Deve ser chamada depois de
     * inicializaTerminal, ou depois de executa, caso o mesmo retorne
     * CMD_MAIS_DADOS
     *
     * @return CMD_SUCESSO_TRANSACAO, erro caso contrario
     */
    public native int iniciaTransacao();


    /**
     * Informa sobre a existencia de elementos para recepcao durante
     * comandos de coleta. Deve ser chamado para iterar sobre os campos
     * retornados
     *
     * @param handle O handle para a transacao
     * @return boolean, TRUE Se existem elementos de dados para receber.
     * FALSE caso contrario.
     */
    public native boolean existemMaisElementos(int handle);


    /**
     * Retorna o nome do proximo campo, após a conclusao de iniciaTransacao()
     * ou executa() com retorno CMD_MAIS_DADOS
     *
     * @param handle O handle para a transacao
     * @return o próximo campo
     */
    public native String leCampo(int handle);


    /**
     * Fornece um valor para um campo solicitado pela transacao
     *
     * @param handle O handle para a transacao
     * @param dados  dados do campo
     * @return CMD_SUCESSO_TRANSACAO, erro caso contrario
     */
    public native int gravaCampo(int handle, String dados);


    /**
     * Executa o passo relacionado a coleta de dados da operação
     *
     * @param handle O handle para a transacao
     * @return CMD_SUCESSO_TRANSACAO, CMD_MAIS_DADOS, erro caso contrario
     */
    public native int executa(int handle);


    /**
     * Obtem uma descricao textual para um erro retornado por outros metodos da
     * LibSiTef
     *
     * @param codigoErro Codigo de erro obtido das outras funcoes, como retorno
     * @return a descricao em texto do erro passado
     */
    public native String obtemDescricaoErro(int codigoErro);
}
