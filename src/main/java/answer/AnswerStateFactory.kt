package answer

typealias AnswerStateFactory = app.state.RepositoryUseCase
